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

    /** Loads the current request again from the current position. */
    fun reloadCurrentPlaybackRequest(context: JasperPlaybackSessionContext)

    /** Tells the platform player whether the overlay controls are on screen. */
    fun updateControlsVisibility(visible: Boolean)

    /** Skips a skippable section: playback goes on from the section's end. */
    fun seek(section: ca.zenvazo.jasper.api.model.JasperSkippableSection)

    /** Applies the person's caption style to the text track. */
    fun setClosedCaptionsStyle(style: ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle)

    /** Moves the captions; placement within the player view. */
    fun setClosedCaptionsPosition(position: ca.zenvazo.jasper.player.models.JasperClosedCaptionsPosition)

    /** Asks the host to leave the player. */
    fun navigateBack()

    /** Seeks to the position; [completion] runs once the player got there. */
    fun seekTo(timestampInMilliseconds: Int, completion: () -> Unit)
}
