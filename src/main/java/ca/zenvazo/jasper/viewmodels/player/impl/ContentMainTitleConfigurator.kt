/*
 * Binds the overlay's main title label to the content metadata stream through
 * ContentMainTitleMapper. It hides the label following isFullscreen reversed and derives its
 * accessibility flag from shouldBeAccessible and that hidden stream.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.models.JasperContentMetadata

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

import org.reactivestreams.Publisher

internal class ContentMainTitleConfigurator(
    private val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val shouldBeAccessible: Publisher<Boolean>
) : (MutableLabelViewModel) -> Unit {
    override fun invoke(mainTitle: MutableLabelViewModel) {
        mainTitle.text = contentMetadata.map(ContentMainTitleMapper)
        mainTitle.hidden = viewModel.isFullscreen.reverse()
        // Must come after the hidden assignment, which it reads.
        mainTitle.accessibilityElement = viewModel.andNotHidden(shouldBeAccessible, mainTitle.hidden)
    }
}
