/*
 * Binds the series subtitle label to the content metadata stream through
 * ContentSeriesSubtitleMapper, which uses the shared i18n and view model for formatting. The label
 * hides following isFullscreen reversed, and its accessibility flag combines shouldBeAccessible
 * with that hidden stream.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.models.JasperContentMetadata

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

import org.reactivestreams.Publisher

internal class ContentSeriesSubtitleConfigurator(
    private val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val shouldBeAccessible: Publisher<Boolean>,
    private val i18n: I18N
) : (MutableLabelViewModel) -> Unit {
    override fun invoke(seriesSubtitle: MutableLabelViewModel) {
        seriesSubtitle.text = contentMetadata.map(
            ContentSeriesSubtitleMapper(i18n, viewModel)
        )
        seriesSubtitle.hidden = viewModel.isFullscreen.reverse()
        // Placed after the hidden assignment because it reads seriesSubtitle.hidden.
        seriesSubtitle.accessibilityElement = viewModel.andNotHidden(
            shouldBeAccessible,
            seriesSubtitle.hidden
        )
    }
}
