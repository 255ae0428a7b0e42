/*
 * Player state telemetry types from idle to ended or destroyed, plus content switching.
 */
package ca.zenvazo.jasper.telemetry.models

enum class JasperPlaybackTelemetryEventType: JasperTelemetryEventType {
    IDLE,
    BUFFERING,
    PAUSED,
    PLAYING,
    DESTROYED,
    ERROR,
    ENDED,
    READY_TO_PLAY,
    SWITCHING_CONTENT
}
