/*
 * Builds one content strip entry from fixed content data: an item readable by accessibility
 * services and labelled with the content title, a brand-backed thumbnail, a title label and an
 * optional duration label. Every value is wrapped with just, so each publisher carries one value
 * set at construction. Nothing in this class updates those values later.
 */
package ca.zenvazo.jasper.viewmodels.player.strip.impl

import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.toTimestampLabel
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import ca.zenvazo.jasper.viewmodels.player.strip.JasperContentStripItemViewModel

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState

import kotlin.time.Duration

import org.reactivestreams.Publisher

class ContentStripItemViewModelImpl(
    val contentId: String,
    val contentTitle: String,
    contentThumbnailUrl: String?,
    val contentDuration: Duration?,
    brandImageFlowProvider: JasperImageFlowProvider
) : MutableListItemViewModel(), JasperContentStripItemViewModel {
    override var isAccessibilityElement: Publisher<Boolean> = just(true)
    override var accessibilityLabel: Publisher<String> = just(contentTitle)
    override val thumbnailImage = BrandDefaultImageViewModel(just(JasperOptional(contentThumbnailUrl)), brandImageFlowProvider).apply {
        // The thumbnail hides itself only while its image state is ImageState.ERROR.
        hidden = imageState.map { it.isError }
    }
    override val title = MutableLabelViewModel().apply {
        // The whole item already announces contentTitle through its own accessibilityLabel, so
        // leaving this label out of accessibility keeps the title from being read twice.
        isAccessibilityElement = just(false)
        text = just(contentTitle)
    }
    override val duration = MutableLabelViewModel().apply {
        // A null duration gives empty text and a hidden label; otherwise toTimestampLabel formats
        // the text.
        text = just(contentDuration?.toTimestampLabel().orEmpty())
        hidden = just(contentDuration == null)
    }
    /**
     * Set to the content id rather than the title, so two entries with the same title still get
     * different ids.
     */
    override var comparableId: String = contentId

    private val ImageState.isError: Boolean
        get() = this == ImageState.ERROR
}
