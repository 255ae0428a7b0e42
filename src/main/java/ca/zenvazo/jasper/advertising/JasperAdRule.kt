package ca.zenvazo.jasper.advertising

/**
 * The ad rules available to be applied to ad tag url when used.
 *
 * @param type The type value related with an specific ad rule to be set in ad tag url.
 */
enum class JasperAdRule(val type: String) {

    /**
     * Mid ad rule.
     */
    MID("mid"),

    /**
     * No ads rule.
     */
    NO_ADS("noads"),

    /**
     * Pre ad rule.
     */
    PRE("pre"),

    /**
     * PreMid ad rule.
     */
    PRE_MID("premid"),

}
