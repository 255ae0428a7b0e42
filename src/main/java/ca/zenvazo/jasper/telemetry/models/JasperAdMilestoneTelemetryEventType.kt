package ca.zenvazo.jasper.telemetry.models

/**
 * Telemetry type of a server-side ad reaching one of its milestones (start, quartiles, complete).
 */
enum class JasperAdMilestoneTelemetryEventType : JasperTelemetryEventType {
    AD_MILESTONE_REACHED
}
