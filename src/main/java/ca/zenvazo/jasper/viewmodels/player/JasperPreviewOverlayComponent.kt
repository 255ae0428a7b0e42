/*
 * Builds the preview view model from the given inputs, then binds its hidden state to
 * previewOverlayHidden right after creation.
 */
package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.preview.impl.JasperPreviewViewModelImpl
import com.dralanor.trikot.kword.I18N
import org.reactivestreams.Publisher

class JasperPreviewOverlayComponent(
    i18n: I18N,
    playerState: Publisher<JasperPlayerState>,
    thumbnailUrl: Publisher<JasperOptional<String>>,
    previewOverlayHidden: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider,
    playButtonAction: () -> Unit
) {
    val viewModel = JasperPreviewViewModelImpl(
        i18n = i18n,
        playerState = playerState,
        thumbnailUrl = thumbnailUrl,
        brandImageFlowProvider = brandImageFlowProvider,
        playButtonAction = playButtonAction
    ).apply {
        // Hidden state is not a constructor argument, so it is applied to the new instance through
        // setHidden.
        setHidden(previewOverlayHidden)
    }
}
