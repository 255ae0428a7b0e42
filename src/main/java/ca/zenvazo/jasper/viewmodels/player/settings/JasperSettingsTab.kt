/*
 * Lists the tabs a player settings panel can show.
 */
package ca.zenvazo.jasper.viewmodels.player.settings

enum class JasperSettingsTab {
    QUALITY_LEVELS,
    SHARE,
    ADVANCED_SETTINGS,
    PLAYBACK_SPEED,
    HDR
}
