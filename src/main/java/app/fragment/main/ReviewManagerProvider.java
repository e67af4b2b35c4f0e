/*
 * A no-argument Kotlin function that builds a Play Core ReviewManager for the owning MainFragment.
 * It is called through Function0.invoke, so the manager is created only when the caller asks for
 * it.
 */
package app.fragment.main;

import android.content.Context;

import com.google.android.play.core.review.ReviewManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReviewManagerProvider extends Lambda implements Function0 {
    public final MainFragment owner;

    public ReviewManagerProvider(MainFragment mainFragment) {
        // The 0 passed to Lambda is the function's arity, which matches Function0.
        super(0);
        this.owner = mainFragment;
    }

    @Override
    public Object invoke() {
        // requireContext throws IllegalStateException if the fragment is not attached, so invoke
        // must only be called while it is.
        Context requireContext = this.owner.requireContext();
        Context applicationContext = requireContext.getApplicationContext();
        // The application context is used when there is one, so the manager does not hold the
        // fragment's activity. Otherwise it falls back to the fragment's own context.
        if (applicationContext != null) {
            requireContext = applicationContext;
        }
        return ReviewManagerFactory.create(requireContext);
    }
}
