package app.ui.common;

import android.content.SharedPreferences;

import b.d.d.v.q;

public final class PrefsKt {
    public static final PrefsKt instance = null;
    public static final h.c_2 preferences = q.p0(AppContextProvider.instance);

    /**
     * Each call returns a new editor, and nothing is stored until it is committed or applied.
     */
    public static final SharedPreferences.Editor getEditor() {
        SharedPreferences.Editor edit = getPreferences().edit();
        h.p.c.h_2.d(edit, "sp.edit()");
        return edit;
    }

    public static final String getLanguage() {
        // Returns "default" when no language was saved.
        return getPreferences().getString("lang", "default");
    }

    public static final SharedPreferences getPreferences() {
        return (SharedPreferences) preferences.getValue();
    }
}
