/*
 * Builds a country-only Locale, so only the region in code matters, and names that region in the
 * language given by lang.
 */
package app.ui.common

import java.util.Locale

/**
 * The name of the country with ISO code [code] in the app language [lang] ("default" = the
 * device locale), e.g. ("de", "DE") -> "Deutschland".
 */
fun localizedCountryCode(lang: String, code: String): String {
    val locale = if (lang == "default") Locale.getDefault() else Locale.forLanguageTag(lang)
    return Locale("", code).getDisplayCountry(locale)
}
