/*
 * Names the on-screen TV player controls, from the seekbar and play/pause to the track, speed and
 * skip-break buttons.
 */
package ca.zenvazo.jasper.viewmodels.base

enum class JasperTvControl {
    SEEKBAR,
    PLAY_PAUSE,
    INFO_PANEL,
    AUDIO_BUTTON,
    TEXT_TRACK_BUTTON,
    PLAYBACK_SPEED_BUTTON,
    SKIP_BREAK_BUTTON
}
