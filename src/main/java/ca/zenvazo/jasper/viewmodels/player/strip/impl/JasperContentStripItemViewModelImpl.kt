/*
 * Builds the view model for one entry of a content strip from fixed constructor values: a
 * thumbnail image, a title label, a duration label, and the list-item identity and accessibility
 * values. Every text is wrapped in just, so none of it changes after construction.
 */
package ca.zenvazo.jasper.viewmodels.player.strip.impl

import ca.zenvazo.jasper.utils.toTimestampLabel
import ca.zenvazo.jasper.viewmodels.player.strip.JasperContentStripItemViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import org.reactivestreams.Publisher
import kotlin.time.Duration

class JasperContentStripItemViewModelImpl(
    val contentId: String,
    val contentTitle: String,
    contentThumbnailUrl: String?,
    val contentDuration: Duration?,
) : MutableListItemViewModel(), JasperContentStripItemViewModel {
    /**
     * The lambda reads imageFlow only when it is invoked, not while this field is built, so it
     * does not matter that imageFlow is declared further down.
     */
    override val thumbnailImage = MutableImageViewModel { _, _ -> imageFlow }.also { imageViewModel ->
        // Hidden until the image loads, and again if loading fails
        imageViewModel.hidden = imageViewModel.imageState.map { imageState -> imageState == ImageState.ERROR }.startWith(true)
    }

    override val title = MutableLabelViewModel().also { labelViewModel ->
        labelViewModel.accessibilityElement = just(false)
        labelViewModel.text = just(contentTitle)
    }

    override val duration = MutableLabelViewModel().also { labelViewModel ->
        labelViewModel.text = just(contentDuration?.toTimestampLabel() ?: "")
        labelViewModel.hidden = just(contentDuration == null)
    }
    override var comparableId: String = contentId
    override var isAccessibilityElement: Publisher<Boolean> = just(true)
    override var accessibilityLabel: Publisher<String> = just(contentTitle)

    /**
     * The url may be null and is passed through as is.
     */
    private val imageFlow = just(SimpleImageFlow(url = contentThumbnailUrl))
}
