package ca.zenvazo.jasper.viewmodels.player.seekbar

/** Which control of the TV seek bar has the focus. */
enum class JasperTvSeekbarFocusState { NOT_FOCUSED, SEEKBAR, PLAY_PAUSE_BUTTON, PLAY_PAUSE_BUTTON_LIVE_NO_DVR }
