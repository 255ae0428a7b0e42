/*
 * Lists the subtitle kinds a track can have: none, regular text, or forced narratives.
 */
package ca.zenvazo.jasper.player.models.tracks

enum class JasperPlayerSubtitleType {
    NONE,
    REGULAR_TEXT_TRACK,
    FORCED_NARRATIVES,
}
