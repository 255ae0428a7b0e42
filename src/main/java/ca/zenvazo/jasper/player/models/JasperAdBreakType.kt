/*
 * Lists ad break positions with their text prefixes. parse returns the first entry other than
 * UNKNOWN whose prefix starts the input.
 */
package ca.zenvazo.jasper.player.models

enum class JasperAdBreakType(val stringType: String) {
    PRE_ROLL("preroll"),
    MID_ROLL("midroll"),
    POST_ROLL("postroll"),
    UNKNOWN("");

    companion object {
        fun parse(type: String): JasperAdBreakType =
            entries.firstOrNull { it != UNKNOWN && type.startsWith(it.stringType) } ?: UNKNOWN
    }
}
