/*
 * Sets up the content title label on the overlay. The label's text comes from mapping the metadata
 * stream through ContentTitleTextMapper. The label's hidden state is the inverse of
 * viewModel.isFullscreen.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.models.JasperContentMetadata
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import org.reactivestreams.Publisher

internal class ContentTitleLabelConfigurer(
    private val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val shouldBeAccessible: Publisher<Boolean>,
    private val i18n: I18N
) : (MutableLabelViewModel) -> Unit {
    override fun invoke(label: MutableLabelViewModel) {
        label.text = contentMetadata.map(ContentTitleTextMapper(i18n, viewModel))
        label.hidden = viewModel.isFullscreen.reverse()
        // This reads label.hidden, so hidden must be assigned on the line above first;
        // andNotHidden receives it together with shouldBeAccessible.
        label.accessibilityElement = viewModel.andNotHidden(shouldBeAccessible, label.hidden)
    }
}
