/*
 * Lists three stream types: linear, live and on demand.
 */
package ca.zenvazo.jasper.telemetry.listeners

enum class JasperAdobeHeartbeatStreamType {
    LINEAR,
    LIVE,
    ON_DEMAND
}
