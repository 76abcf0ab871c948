/*
 * Each entry pairs a language tag with the string resource of its label; declaration order is the
 * enum order, so values() lists SYSTEM first, then the fixed languages in this order.
 */
package common

import com.alrevia.lpp.R

/**
 * The languages the app offers. SYSTEM's empty tag means the system's own language.
 */
enum class AppLanguage(@JvmField val languageTag: String, @JvmField val labelResId: Int) {
    SYSTEM("", R.string.language_system),
    SLOVENIAN("sl", R.string.language_slovenian),
    ENGLISH("en", R.string.language_english),
    CROATIAN("hr", R.string.language_croatian),
    BOSNIAN("bs", R.string.language_bosnian),
    ITALIAN("it", R.string.language_italian),
    GERMAN("de", R.string.language_german),
    FRENCH("fr", R.string.language_french),
}
