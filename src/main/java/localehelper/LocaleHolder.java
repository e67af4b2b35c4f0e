/*
 * Mutable per-activity state with no logic; locale starts as the JVM default locale at the moment
 * the holder is constructed.
 */
package localehelper;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.Locale;

/**
 * Per-activity locale state that BaseActivity keeps: the locale-aware delegate, built once, and the
 * default locale seen at construction and at the last pause.
 */
public final class LocaleHolder {
    public AppCompatDelegate delegate;
    public Locale locale = Locale.getDefault();
}
