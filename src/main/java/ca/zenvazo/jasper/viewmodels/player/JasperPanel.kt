package ca.zenvazo.jasper.viewmodels.player

/** The side panel open over the player, if any. */
enum class JasperPanel {
    NONE,
    INFO,
    SETTINGS,
    LANGUAGE,
    EPISODES,
    CONTENT_SWITCHER,
    TV_AUDIO,
    TV_TEXT_TRACK,
    TV_PLAYBACK_SPEED,
    TV_CAPTION_STYLER,
}
