/*
 * Playback session change states: loading, failed with an error, or changed.
 */
package ca.zenvazo.jasper.telemetry.models

enum class JasperPlaybackSessionChangedTelemetryEventType: JasperTelemetryEventType {
    LOADING,
    ERROR,
    CHANGED
}
