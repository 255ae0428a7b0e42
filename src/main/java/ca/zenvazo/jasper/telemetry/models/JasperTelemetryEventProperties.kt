/*
 * Requires every telemetry properties object to carry a debug message.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
public interface JasperTelemetryEventProperties {

    public val debugMessage: String
}
