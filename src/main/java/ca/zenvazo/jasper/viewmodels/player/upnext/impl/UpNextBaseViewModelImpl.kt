/*
 * Implements the shared up-next view model by deriving visibility, title, subtitle and thumbnail
 * from one metadata publisher of optionals. An empty optional hides the whole view, and the label
 * streams emit nothing for it. The thumbnail URL is mapped from the same stream into a
 * brand-default image. Its visibility depends on a constructor flag and on the image load state.
 * Subclasses supply only the up-next title label.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext.impl

import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextBaseViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState

import org.reactivestreams.Publisher

abstract class UpNextBaseViewModelImpl(
    val i18N: I18N,
    val upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    private val shouldDisplayThumbnail: Boolean,
    brandImageFlowProvider: JasperImageFlowProvider
) : MutableViewModel(), JasperUpNextBaseViewModel {

    /**
     * Emits true while the optional is empty and false once it holds metadata, so the view shows
     * only when there is content.
     */
    override var hidden: Publisher<Boolean> = upNextMetadata.map(::hasNoMetadata)

    override val contentSubtitleLabel: MutableLabelViewModel = label {
        accessibilityElement = just(false)
        // Empty optionals emit nothing here; hiding in that case comes from the view-level hidden
        // stream.
        text = upNextMetadata
            .filterNotNull { it.value }
            .map { formatSubtitle(this@UpNextBaseViewModelImpl, it) }
        // Hidden whenever the formatted subtitle is empty, including when formattedSubtitle
        // returns null and orEmpty turns it into an empty string.
        hidden = text.map { it.isEmpty() }
    }
    override val contentTitleLabel: MutableLabelViewModel = label {
        accessibilityElement = just(false)
        // A null title becomes an empty string, but unlike the subtitle this label gets no hidden
        // rule for it.
        text = upNextMetadata
            .filterNotNull { it.value }
            .map { it.title.orEmpty() }
    }
    /**
     * An empty optional and a metadata value with no thumbnailUrl both map to an empty URL
     * optional.
     */
    private val thumbnailUrl: Publisher<JasperOptional<String>> = upNextMetadata.map(::extractThumbnailUrl)
    override val thumbnailImage = BrandDefaultImageViewModel(
        thumbnailUrl,
        brandImageFlowProvider
    ).also {
        // Hidden when thumbnails are disabled or loading fails. startWith supplies a value before
        // any image state arrives: with shouldDisplayThumbnail true it starts visible, then an
        // ERROR state hides it.
        it.hidden = it.imageState.map {
            return@map !shouldDisplayThumbnail || it == ImageState.ERROR
        }.startWith(!shouldDisplayThumbnail)
    }
    abstract override val upNextTitleLabel: LabelViewModel
    companion object {
        /**
         * Backs the view-level hidden stream; it returns true only for an empty optional.
         */
        internal fun hasNoMetadata(metadata: JasperOptional<JasperUpNextMetadata>): Boolean {
            return metadata.value == null
        }

        internal fun extractThumbnailUrl(metadata: JasperOptional<JasperUpNextMetadata>): JasperOptional<String> {
            return JasperOptional(metadata.value?.thumbnailUrl)
        }

        /**
         * Takes the view model to reach its i18N, so formatting uses the injected translations. A
         * null result becomes an empty string, which hides the subtitle label.
         */
        internal fun formatSubtitle(model: UpNextBaseViewModelImpl, metadata: JasperUpNextMetadata): String {
            return metadata.formattedSubtitle(model.i18N).orEmpty()
        }
    }
}
