/*
 * Switches a context and the JVM default locale to the language saved in preferences; the
 * file-wide suppression covers the deprecated PreferenceManager and Configuration.locale APIs it
 * uses.
 */
@file:Suppress("DEPRECATION")

package localehelper

import android.content.Context
import android.content.res.Configuration
import android.preference.PreferenceManager
import java.util.Locale

object LocaleManager {
    /**
     * Returns [ctx] in the saved "lang" language and makes that language the default locale;
     * "default" leaves both as they are. The preference is read through [ctx] (the same default
     * preferences as PrefsKt.getLanguage()) because the application wraps its base context before
     * BaseApplication.instance is set.
     */
    @JvmStatic
    fun wrap(ctx: Context): Context {
        val lang = PreferenceManager.getDefaultSharedPreferences(ctx).getString("lang", "default")
        if (lang == null || lang == "default") {
            return ctx
        }
        val locale = Locale.forLanguageTag(lang)
        // Set before the comparison below, so the default changes even when the context comes back
        // unwrapped; for example, "de" makes Locale.getDefault() German either way.
        Locale.setDefault(locale)
        val current = ctx.resources.configuration
        if (current.locale == locale) {
            return ctx
        }
        // setLocale also sets the layout direction of the configuration.
        val configuration = Configuration(current)
        configuration.setLocale(locale)
        return ctx.createConfigurationContext(configuration)
    }
}
