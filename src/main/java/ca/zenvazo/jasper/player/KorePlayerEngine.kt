package ca.zenvazo.jasper.player

/**
 * The playback engine as the overlays and their view models see it: its state and properties, the
 * person's settings, the sign-in and subscription navigation it asks for, and its controls.
 */
interface KorePlayerEngine :
    KorePlayerProperties,
    KorePlayerSettings,
    KorePlayerAuthentication,
    JasperPlayerControls {

    /** Plays the playlist's request for the content, else a new request for it. */
    fun setPlaybackRequestWithContentId(contentId: String, context: JasperPlaybackSessionContext)

    /** Plays the current content again from its start (restart, watch again). */
    fun updateCurrentPlaybackRequestWithLastContentId(context: JasperPlaybackSessionContext)

    fun skipAdBreak()

    /** Asks the host to leave the player. */
    fun navigateBack()
}
