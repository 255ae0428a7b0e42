/*
 * Telemetry stream type that tells live streams apart from on-demand content.
 */
package ca.zenvazo.jasper.telemetry.listeners

enum class JasperMParticleStreamType {
    LIVE,
    ON_DEMAND
}
