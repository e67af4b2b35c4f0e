/*
 * Kotlin Function0 that produces an activity's view binding by calling its createBinding;
 * BaseActivity uses it as the lazy initializer of its binding.
 */
package app.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BindingInitializer extends Lambda implements Function0 {
    public final BaseActivity activity;

    public BindingInitializer(BaseActivity baseActivity) {
        super(0);
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.createBinding();
    }
}
