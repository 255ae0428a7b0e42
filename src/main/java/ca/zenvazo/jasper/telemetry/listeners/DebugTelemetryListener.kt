/*
 * Subscribes to the publisher's event stream for as long as the given CancellableManager keeps it
 * alive, and prints one console line per event through the injected logger. Each event is
 * formatted by its runtime type. Playback and advertising events show their debug message,
 * milestone events also append their milestones, and debug events use a compact log style. Calling
 * startMonitoring again adds another subscription, so each event would then print once per call.
 */
package ca.zenvazo.jasper.telemetry.listeners

import ca.zenvazo.jasper.telemetry.JasperTelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.dispatchers.DebugTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdvertisingTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperMilestoneTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe

class DebugTelemetryListener(
        private val telemetryEventPublisher: JasperTelemetryEventPublisher,
        private val consoleLogger: ConsoleLogger = SimpleConsoleLogger()
) : TelemetryListener {
    override fun startMonitoring(cancellableManager: CancellableManager) {
        telemetryEventPublisher.telemetryEventPublisher.subscribe(cancellableManager) {
            // Built for every event but unused by the DebugTelemetryEvent branch; simpleName is
            // null for anonymous classes, giving "[null]".
            val className = "[${it::class.simpleName}]"

            // A non-exhaustive when statement, so event types without a branch are dropped
            // silently.
            when (it) {
                is JasperPlaybackTelemetryEvent -> consoleLogger.println("$className ${it.properties.debugMessage}")
                is JasperAdvertisingTelemetryEvent -> consoleLogger.println("$className ${it.properties.debugMessage}")
                is JasperMilestoneTelemetryEvent -> consoleLogger.println("$className ${it.properties.debugMessage} ${it.properties.milestones}")
                is DebugTelemetryEvent -> consoleLogger.println("${it.properties.logLevel.name.first()}/${it.properties.tag}: ${it.properties.debugMessage}")
            }
        }
    }
}
