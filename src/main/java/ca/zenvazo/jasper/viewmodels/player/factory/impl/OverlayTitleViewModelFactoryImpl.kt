/*
 * Turns a stream of content metadata into title, main-title and subtitle labels for the player
 * overlay. Every label shares one visibility stream, computed once at construction from the brand
 * configuration and fullscreen state. Each label derives its accessibility flag from that same
 * hidden stream and the controls-accessibility stream.
 */
package ca.zenvazo.jasper.viewmodels.player.factory.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.api.config.models.showTitleOnPreviewOrDefault
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.factory.JasperOverlayTitleViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter
import ca.zenvazo.jasper.viewmodels.presenters.impl.ContentMetadataPresenterImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import org.reactivestreams.Publisher

class OverlayTitleViewModelFactoryImpl(
    private val i18n: I18N,
    isFullscreen: Publisher<Boolean>,
    private val playerConfiguration: JasperBrandPlayerConfiguration? = null,
    private val controlsShouldBeAccessible: Publisher<Boolean>,
    private val contentMetadataPresenter: JasperContentMetadataPresenter = ContentMetadataPresenterImpl(i18n),
) : JasperOverlayTitleViewModelFactory {
    /**
     * When the configuration turns off titles on preview, titles stay hidden for good; otherwise
     * they show exactly while isFullscreen emits true. A null configuration still goes through
     * showTitleOnPreviewOrDefault, so its default decides.
     */
    private val isTitleVisible = when {
        (!playerConfiguration.showTitleOnPreviewOrDefault) -> false.just()
        else -> isFullscreen
    }

    override fun createContentTitle(contentMetadata: Publisher<JasperContentMetadata>): MutableLabelViewModel = label {
        text = contentMetadata.map {
            // The season trim flag is read from the configuration on each metadata emission and
            // passed to the presenter with the metadata.
            contentMetadataPresenter.contentTitle(it, playerConfiguration.isInvalidSeasonTrimEnabled)
        }
        // Inverting visibility gives hidden, so isFullscreen true yields hidden false.
        hidden = isTitleVisible.reverse()
        isAccessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)
    }

    override fun createContentMainTitle(contentMetadata: Publisher<JasperContentMetadata>): MutableLabelViewModel = label {
        text = contentMetadata.map {
            // A missing main title yields an empty label text rather than null.
            it.mainTitle ?: ""
        }
        hidden = isTitleVisible.reverse()
        isAccessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)
    }

    override fun createContentSeriesSubtitle(contentMetadata: Publisher<JasperContentMetadata>): MutableLabelViewModel = label {
        text = contentMetadata.map {
            contentMetadataPresenter.subtitleWithSeasonAndEpisode(it, playerConfiguration.isInvalidSeasonTrimEnabled)
        }
        hidden = isTitleVisible.reverse()
        isAccessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)
    }
}
