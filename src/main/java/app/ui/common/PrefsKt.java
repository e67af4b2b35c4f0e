/*
 * Static access to the app's default SharedPreferences. They are created lazily on first use
 * through AppContextProvider.
 */
package app.ui.common;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class PrefsKt {
    public static final PrefsKt INSTANCE = null;
    /**
     * Kotlin's lazy uses synchronized initialization by default, so concurrent first calls share a
     * single instance.
     */
    public static final Lazy preferences = LazyKt.lazy(AppContextProvider.instance);

    public static final SharedPreferences.Editor getEditor() {
        // Each call returns a new editor. Changes take effect only after the caller calls apply or
        // commit.
        SharedPreferences.Editor edit = getPreferences().edit();
        Intrinsics.checkNotNullExpressionValue(edit, "sp.edit()");
        return edit;
    }

    public static final String getLanguage() {
        // When no "lang" key is stored, this returns the literal "default".
        return getPreferences().getString("lang", "default");
    }

    public static final SharedPreferences getPreferences() {
        return (SharedPreferences) preferences.getValue();
    }
}
