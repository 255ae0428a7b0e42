/*
 * Bundles what one automation test needs: the player, the log level and token captured before it
 * ran, the navigation controller, the telemetry events collected during the test, and a
 * cancellation manager.
 */
package ca.zenvazo.jasper.automation

import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import com.dralanor.trikot.foundation.concurrent.atomic
import com.dralanor.trikot.streams.cancellable.CancellableManager

data class TestContext(
    val player: JasperKorePlayer,
    val logLevelBeforeTest: JasperLogger.LogLevel,
    val tokenBeforeTest: JasperAuthToken? = null,
    val navigationDelegate: JasperAutomationController,
) {
    var telemetryEvents: List<JasperTelemetryEvent> by atomic(emptyList())

    val cancellableManager = CancellableManager()

    fun addTelemetryEvent(event: JasperTelemetryEvent) {
        // Appends by copying into a new list and reassigning it, so a list already read from
        // telemetryEvents never changes afterward.
        telemetryEvents = telemetryEvents.toMutableList().apply { add(event) }
    }
}
