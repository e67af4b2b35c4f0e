/*
 * A shared no-argument function that returns the app's default SharedPreferences. It serves as the
 * initializer of the lazy preferences in PrefsKt.
 */
package app.ui.common;

import android.preference.PreferenceManager;

import com.sellanor.vpnproxy.fastprivatevpn.baseclass.BaseApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AppContextProvider implements Function0 {
    public static final AppContextProvider instance = new AppContextProvider();

    @Override
    public Object invoke() {
        BaseApplication baseApplication = BaseApplication.instance;
        // BaseApplication.instance must be set before this runs. If it is not set, Kotlin's
        // uninitialized-property exception is thrown.
        if (baseApplication != null) {
            return PreferenceManager.getDefaultSharedPreferences(baseApplication);
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        // Not reached, because the call above always throws.
        throw null;
    }
}
