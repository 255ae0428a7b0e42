/*
 * Exposes the current Kore player and preview overlay view model as behavior subjects, which
 * replay their latest value to new subscribers, plus a destroy hook.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayViewModel
import com.dralanor.trikot.streams.reactive.BehaviorSubject

@JasperInternalAPI
interface JasperPlayerInstanceListener {
    val koreInstance: BehaviorSubject<JasperKorePlayer>
    val previewInstance: BehaviorSubject<JasperPreviewOverlayViewModel>

    fun destroy()
}
