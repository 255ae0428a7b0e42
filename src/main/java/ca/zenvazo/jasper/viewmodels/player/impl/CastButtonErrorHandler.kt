/*
 * Logs a failed cast session request's message as an error under the overlay view model's tag.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

internal object CastButtonErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        JasperLogger.getInstance().e("JasperPlayerOverlayViewModel", "Unable to request cast session ${throwable.message}")
    }
}
