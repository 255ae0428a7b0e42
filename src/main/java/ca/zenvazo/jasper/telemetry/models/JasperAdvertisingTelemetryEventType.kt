package ca.zenvazo.jasper.telemetry.models

/**
 * Covers three groups: playback state of a single ad, start and end of ads and breaks, and
 * pause-screen ad loading.
 */
enum class JasperAdvertisingTelemetryEventType: JasperTelemetryEventType {

    /**
     * An ad playback has started in the player.
     */
    AD_PLAYBACK_PLAYING,

    /**
     * An ad playback has paused in the player
     */
    AD_PLAYBACK_PAUSED,

    /**
     * An ad playback has ended in the player
     */
    AD_PLAYBACK_ENDED,

    /**
     * An ad has started.
     */
    AD_STARTED,

    /**
     * An ad has ended.
     */
    AD_ENDED,

    /**
     * An advertisement break has started in the player.
     */
    AD_BREAK_STARTED,

    /**
     * An advertisement break has ended in the player.
     */
    AD_BREAK_ENDED,

    /**
     * An Ad was loaded for the pause screen.
     */
    PAUSE_AD_LOADED,

    /**
     * An Ad failed to load for the pause screen.
     */
    PAUSE_AD_FAILED_LOADING,

    /**
     * An Ad clicked through
     */
    AD_CLICK_THROUGH
}
