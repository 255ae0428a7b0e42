package ca.zenvazo.jasper.telemetry.models

/**
 * Telemetry types marking an ad segment's start and its end, watched through or skipped.
 */
enum class JasperAdSegmentTelemetryEventType : JasperTelemetryEventType {
    AD_SEGMENT_STARTED,
    AD_SEGMENT_COMPLETED,
    AD_SEGMENT_SKIPPED
}
