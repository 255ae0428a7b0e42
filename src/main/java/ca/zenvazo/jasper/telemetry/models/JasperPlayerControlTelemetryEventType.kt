package ca.zenvazo.jasper.telemetry.models

/**
 * The dispatcher writes each constant's name into the event description, so renaming one changes
 * the reported text. Most entries come in pairs: START/END for scrub and skip, ENTER/EXIT
 * fullscreen, MUTE/UNMUTE, closed captions ENABLED/DISABLED, and Up Next ACCEPTED/REJECTED.
 * Play/pause and the info overlay each report a single interaction instead.
 */
enum class JasperPlayerControlTelemetryEventType: JasperTelemetryEventType {

    /**
     * User interacted with the play/pause button
     */
    PLAY_PAUSE_BUTTON_INTERACTION,

    /**
     * User starts to interact with the scrub
     */
    START_SCRUB_INTERACTION,

    /**
     * User stop to interact with the scrub
     */
    END_SCRUB_INTERACTION,

    /**
     * User interacted with the skip forward button
     */
    SKIP_FORWARD_INTERACTION,

    /**
     * User interacted with the skip backward button
     */
    SKIP_BACKWARD_INTERACTION,

    /**
     * User start to interact with the backward and forward button
     */
    START_SKIP_INTERACTION,

    /**
     * User stop to interact with the backward and forward button
     */
    END_SKIP_INTERACTION,

    /**
     * User interacted with the full screen button to enter full screen mode
     */
    ENTER_FULLSCREEN_BUTTON_INTERACTION,

    /**
     * User interacted with the full screen button to exit full screen mode
     */
    EXIT_FULLSCREEN_BUTTON_INTERACTION,


    /**
     * User interacted with the info overlay button.
     */
    INFO_OVERLAY_BUTTON_INTERACTION,

    /**
     * User mute the sound of the video
     */
    MUTE_BUTTON_INTERACTION,

    /**
     * User unmute the sound of the video
     */
    UNMUTE_BUTTON_INTERACTION,

    /**
     * User interacted with the closed caption button to enable closed caption.
     */
    CLOSED_CAPTION_ENABLED_BUTTON_INTERACTION,

    /**
     * User interacted with the closed caption button to disable closed caption.
     */
    CLOSED_CAPTION_DISABLED_BUTTON_INTERACTION,


    /**
     * User interacted with the Skip intro button
     */
    SKIP_INTRO_INTERACTION,

    /**
     * User interacted with the Skip recap button
     */
    SKIP_RECAP_INTERACTION,

    /**
     * User interacted with the Accept Up Next button
     */
    UP_NEXT_ACCEPTED_INTERACTION,


    /**
     * User interacted with the Reject Up Next button
     */
    UP_NEXT_REJECTED_INTERACTION
}
