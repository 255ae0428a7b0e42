/*
 * AD_LOADED is the only case the ad analytics listener forwards.
 */
package ca.zenvazo.jasper.telemetry.models

enum class JasperMoatTelemetryEventType : JasperTelemetryEventType {
    AD_LOADED
}
