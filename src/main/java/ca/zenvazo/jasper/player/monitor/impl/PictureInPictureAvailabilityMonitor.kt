/*
 * Decides whether picture-in-picture may be offered for the current content and reports the
 * decision through the supplied callback. When the configuration enables the feature, each content
 * metadata emission is checked against the ad rule. Only changes in that result reach the
 * callback, inverted so that a preventing rule disables picture-in-picture. Otherwise the callback
 * receives false once and no subscription is made.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.model.shouldPreventPictureInPicturePlaybackBecauseOfAdRule
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import org.reactivestreams.Publisher

class PictureInPictureAvailabilityMonitor(
    private val configuration: JasperConfigurationProvider?,
    private val contentMetadata: Publisher<JasperContentMetadata>,
    private val setPictureInPictureEnabledForCurrentContent: (Boolean) -> Unit
) {
    fun startMonitoring(cancellableManager: CancellableManager) {
        if (configuration?.playerConfiguration?.pictureInPicture.isEnabled()) {
            contentMetadata.map { contentMetadata -> contentMetadata.shouldPreventPlayback() }
                .distinctUntilChanged()
                .subscribe(cancellableManager) { shouldPreventPlayback ->
                    setPictureInPictureEnabledForCurrentContent(shouldPreventPlayback.not())
                }
        } else {
            setPictureInPictureEnabledForCurrentContent(false)
        }
    }

    /**
     * Runs the ad rule with the configuration provider, possibly null, as receiver and this
     * metadata as argument.
     */
    private fun JasperContentMetadata.shouldPreventPlayback() =
        with(configuration) {
            shouldPreventPictureInPicturePlaybackBecauseOfAdRule(this)
        }
}
