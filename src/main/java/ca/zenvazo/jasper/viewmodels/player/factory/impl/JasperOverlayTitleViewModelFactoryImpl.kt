/*
 * Builds the player overlay's title labels from one stream of content metadata. Each label maps
 * the metadata state to text, using an empty string whenever the state holds no value. Every label
 * takes its visibility from the reversed display-title flag. Two labels format their text through
 * the presenter, passing the configuration's season-trim setting, while the main title reads the
 * metadata field directly.
 */
package ca.zenvazo.jasper.viewmodels.player.factory.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.factory.JasperOverlayTitleViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter
import ca.zenvazo.jasper.viewmodels.presenters.impl.JasperContentMetadataPresenterImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.LabelViewModel
import org.reactivestreams.Publisher

/**
 * The presenter defaults to one built from the same i18n, so it can be replaced without changing
 * the label wiring.
 */
internal class JasperOverlayTitleViewModelFactoryImpl(
    private val i18n: I18N,
    private val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    private val displayTitle: Publisher<Boolean>,
    private val playerConfiguration: JasperBrandPlayerConfiguration? = null,
    private val controlsShouldBeAccessible: Publisher<Boolean>,
    private val contentMetadataPresenter: JasperContentMetadataPresenter = JasperContentMetadataPresenterImpl(i18n)
) : JasperOverlayTitleViewModelFactory {
    override fun createContentTitle(): LabelViewModel =
        label {
            // States that carry no value, such as loading or error, give "" instead of null text.
            text = contentMetadata.map { it.value?.let { metadata -> contentMetadataPresenter.contentTitle(metadata, playerConfiguration.isInvalidSeasonTrimEnabled) } ?: "" }
            // The label is hidden exactly when displayTitle emits false.
            hidden = displayTitle.reverse()
            // This reads the hidden stream set on the line above, so the order of these two
            // assignments matters.
            accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
        }

    override fun createContentMainTitle(): LabelViewModel =
        label {
            text = contentMetadata.map { it.value?.mainTitle ?: "" }
            hidden = displayTitle.reverse()
            accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
        }

    override fun createContentSeriesSubtitle(): LabelViewModel =
        label {
            // A null configuration is still passed through the isInvalidSeasonTrimEnabled
            // extension, which works on a nullable receiver.
            text = contentMetadata.map { metadata -> metadata.value?.let { contentMetadataPresenter.subtitleWithSeasonAndEpisode(it, playerConfiguration.isInvalidSeasonTrimEnabled) } ?: "" }
            hidden = displayTitle.reverse()
            accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
        }
}
