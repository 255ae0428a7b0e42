package ca.zenvazo.jasper.telemetry.models

/**
 * Telemetry types marking a live segment's start and its end, watched through or skipped.
 */
enum class JasperLiveSegmentTelemetryEventType : JasperTelemetryEventType {
    LIVE_SEGMENT_STARTED,
    LIVE_SEGMENT_COMPLETED,
    LIVE_SEGMENT_SKIPPED
}
