package ca.zenvazo.jasper.localization

import com.dralanor.trikot.kword.KWordKey

/**
 * Key type handed to KWord lookups. Each instance wraps one translation key string; this file only
 * defines the fallback display-language label keys.
 */
class JasperKWordTranslation(translationKey: String) : KWordKey {
    /**
     * Every constant here is built once, when the companion object is first initialized, and is
     * then shared by all callers.
     */
    companion object {
        /**
         * Naming rule for every entry: the key string is "fallback_display_language_label_"
         * followed by the constant's two-letter suffix in lower case. For example, LABEL_HY maps
         * to "fallback_display_language_label_hy". A new entry must keep that pairing, and its
         * string has to match a key in the translation sources exactly, case included. Entries are
         * listed in alphabetical order of their suffix.
         */
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_HY = JasperKWordTranslation("fallback_display_language_label_hy")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_HZ = JasperKWordTranslation("fallback_display_language_label_hz")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_IA = JasperKWordTranslation("fallback_display_language_label_ia")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_ID = JasperKWordTranslation("fallback_display_language_label_id")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_IE = JasperKWordTranslation("fallback_display_language_label_ie")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_IG = JasperKWordTranslation("fallback_display_language_label_ig")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_II = JasperKWordTranslation("fallback_display_language_label_ii")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_IK = JasperKWordTranslation("fallback_display_language_label_ik")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_IO = JasperKWordTranslation("fallback_display_language_label_io")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_IS = JasperKWordTranslation("fallback_display_language_label_is")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_IT = JasperKWordTranslation("fallback_display_language_label_it")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_IU = JasperKWordTranslation("fallback_display_language_label_iu")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_JA = JasperKWordTranslation("fallback_display_language_label_ja")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_JV = JasperKWordTranslation("fallback_display_language_label_jv")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KA = JasperKWordTranslation("fallback_display_language_label_ka")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KG = JasperKWordTranslation("fallback_display_language_label_kg")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KI = JasperKWordTranslation("fallback_display_language_label_ki")
        /**
         * The suffix follows the same rule as the others, so the key ends in "_kj".
         */
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KJ = JasperKWordTranslation("fallback_display_language_label_kj")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KK = JasperKWordTranslation("fallback_display_language_label_kk")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KL = JasperKWordTranslation("fallback_display_language_label_kl")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KM = JasperKWordTranslation("fallback_display_language_label_km")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KN = JasperKWordTranslation("fallback_display_language_label_kn")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KO = JasperKWordTranslation("fallback_display_language_label_ko")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KR = JasperKWordTranslation("fallback_display_language_label_kr")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KS = JasperKWordTranslation("fallback_display_language_label_ks")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KU = JasperKWordTranslation("fallback_display_language_label_ku")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KV = JasperKWordTranslation("fallback_display_language_label_kv")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KW = JasperKWordTranslation("fallback_display_language_label_kw")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KY = JasperKWordTranslation("fallback_display_language_label_ky")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_LA = JasperKWordTranslation("fallback_display_language_label_la")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_LB = JasperKWordTranslation("fallback_display_language_label_lb")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_LG = JasperKWordTranslation("fallback_display_language_label_lg")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_LI = JasperKWordTranslation("fallback_display_language_label_li")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_LN = JasperKWordTranslation("fallback_display_language_label_ln")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_LO = JasperKWordTranslation("fallback_display_language_label_lo")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_LT = JasperKWordTranslation("fallback_display_language_label_lt")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_LU = JasperKWordTranslation("fallback_display_language_label_lu")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_LV = JasperKWordTranslation("fallback_display_language_label_lv")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_MG = JasperKWordTranslation("fallback_display_language_label_mg")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_MH = JasperKWordTranslation("fallback_display_language_label_mh")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_MI = JasperKWordTranslation("fallback_display_language_label_mi")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_MK = JasperKWordTranslation("fallback_display_language_label_mk")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_ML = JasperKWordTranslation("fallback_display_language_label_ml")
        /**
         * Last entry in this alphabetical run.
         */
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_MN = JasperKWordTranslation("fallback_display_language_label_mn")
    }
}
