package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

/**
 * Promise handling for toggling the settings panel.
 *
 * Uses a [Promise] object based on the [currentlyOpenedPanel] publisher, applying [SettingsPanelToggleAction]
 * to determine whether to open or close the settings panel based on [impl]'s state and triggering
 * overlay interaction through [onOverlayInteraction].
 */
internal class SettingsPanelPromiseHandler(
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    private val impl: JasperPlayerOverlayViewModelImpl,
    private val onOverlayInteraction: () -> Unit
) : (Any?) -> Unit {
    /**
     * The intent is ignored. Each press reads the panel through a fresh Promise; if it never
     * succeeds, nothing toggles.
     */
    override fun invoke(intent: Any?) {
        Promise.from(currentlyOpenedPanel)
            .onSuccess(SettingsPanelToggleAction(impl, onOverlayInteraction))
    }
}
