/*
 * Builds overlay title labels from a stream of content metadata; each method takes that stream and
 * returns a mutable label view model whose text follows it.
 */
package ca.zenvazo.jasper.viewmodels.player.factory

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import org.reactivestreams.Publisher

/**
 * Factory class to create title viewModels
 */
@JasperInternalAPI
interface JasperOverlayTitleViewModelFactory {
    fun createContentTitle(contentMetadata: Publisher<JasperContentMetadata>): MutableLabelViewModel
    fun createContentSeriesSubtitle(contentMetadata: Publisher<JasperContentMetadata>): MutableLabelViewModel
    fun createContentMainTitle(contentMetadata: Publisher<JasperContentMetadata>): MutableLabelViewModel
}
