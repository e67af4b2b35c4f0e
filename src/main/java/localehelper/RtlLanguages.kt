/*
 * Fixed set of right-to-left language codes, readable statically from Java.
 */
package localehelper

object RtlLanguages {
    /** Language codes written right to left. */
    @JvmStatic
    val rtlLanguages: Set<String> = setOf("ar", "dv", "fa", "ha", "he", "iw", "ji", "ps", "sd", "ug", "ur", "yi")
}
