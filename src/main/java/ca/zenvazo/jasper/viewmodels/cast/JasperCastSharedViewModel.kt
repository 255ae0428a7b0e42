/*
 * Builds the title, subtitle, foreground image and background image view models for a cast screen
 * from the content metadata stream, the brand configuration and the cast receiver's current
 * content item. Each output switches on the metadata's loading state. Pending gives empty text or
 * a placeholder, and loaded data uses the metadata fields. An error, or a missing metadata field,
 * falls back to values taken from the cast content item. Image outputs use the brand image
 * provider's placeholder flow as the inner fallback behind every URL image.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter
import ca.zenvazo.jasper.viewmodels.presenters.impl.JasperContentMetadataPresenterImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import org.reactivestreams.Publisher

class JasperCastSharedViewModel(
    i18N: I18N,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    currentConfiguration: Publisher<JasperBrandConfiguration>,
    castReceiverContentItem: Publisher<JasperCastContentItem>,
    brandImageFlowProvider: JasperImageFlowProvider,
    private val contentMetadataPresenter: JasperContentMetadataPresenter = JasperContentMetadataPresenterImpl(i18N)
) {
    /**
     * Passed as the second argument to the subtitle presenter, so a configuration change alone
     * re-renders the subtitle.
     */
    private val seasonTrimEnabled = currentConfiguration.map { configuration ->
        configuration.playerConfiguration.isInvalidSeasonTrimEnabled
    }

    /**
     * The none item yields an empty title instead of its fields. Otherwise the series title wins
     * over the item title, so an episode reads as its show's name.
     */
    private val titleFallback = castReceiverContentItem.map { castContent ->
        if (castContent == JasperCastContentItem.none) ""
        else castContent.seriesTitle ?: castContent.title
    }
    private val seasonInfoFallback = castReceiverContentItem.map { castContent ->
        if (castContent == JasperCastContentItem.none) ""
        else castContent.formattedSeasonInfo()
    }

    /**
     * Set up once at construction; configureTitleLabel assigns the label's whole text stream.
     */
    val contentTitleLabel = label {
        configureTitleLabel(contentMetadata, this)
    }
    val contentSubtitleLabel = label {
        configureSubtitleLabel(contentMetadata, this)
    }

    /**
     * Resolved once at construction, in this order: the provider flow's own resource, then its
     * placeholder resource, then the fixed cast placeholder.
     */
    private val placeholderImageResource = brandImageFlowProvider.contentPlaceholderImageFlow().let {
        it.imageResource ?: it.placeholderImageResource ?: JasperImageResource.CAST_CONTENT_IMAGE_PLACEHOLDER
    }

    /**
     * distinctUntilChanged runs on the wrapped URL rather than the whole item, so later stages see
     * only URL changes, not changes to other item fields.
     */
    private val urlImageFlowFallback = castReceiverContentItem
        .map { item -> JasperOptional(item.imageUrl) }
        .distinctUntilChanged()
        .map { imageUrl ->
            val url = imageUrl.value
            // With no URL, the brand placeholder flow is shown as is.
            if (url == null) {
                brandImageFlowProvider.contentPlaceholderImageFlow()
            } else {
                SimpleImageFlow(
                    null,
                    placeholderImageResource,
                    null,
                    null,
                    url,
                    null,
                    just(brandImageFlowProvider.contentPlaceholderImageFlow())
                )
            }
        }

    /**
     * A metadata thumbnail takes priority. A missing thumbnail, or an error, falls back to the
     * cast item's image URL. Because of switchMap, each new metadata state drops the previous
     * inner image stream.
     */
    val contentImage = MutableImageViewModel { _, _ ->
        contentMetadata.switchMap { contentMetadata ->
            when (contentMetadata) {
                is DataState.Pending -> just(brandImageFlowProvider.contentPlaceholderImageFlow())
                is DataState.Data -> {
                    val metadataThumbnail = contentMetadata.value.thumbnailUrl
                    if (metadataThumbnail != null) {
                        just(SimpleImageFlow(
                            null,
                            placeholderImageResource,
                            null,
                            null,
                            metadataThumbnail,
                            null,
                            just(brandImageFlowProvider.contentPlaceholderImageFlow())
                        ))
                    } else {
                        urlImageFlowFallback
                    }
                }
                is DataState.Error -> urlImageFlowFallback
            }
        }
    }
    /**
     * Unlike urlImageFlowFallback, this has no distinct filter and passes no placeholder resource,
     * so every cast item emission builds a new flow.
     */
    private val itemImageFlowFallback = castReceiverContentItem.map { item ->
        val imageURL = item.imageUrl
        if (imageURL == null) {
            brandImageFlowProvider.contentPlaceholderImageFlow()
        } else {
            SimpleImageFlow(
                null,
                null,
                null,
                null,
                imageURL,
                null,
                just(brandImageFlowProvider.contentPlaceholderImageFlow())
            )
        }
    }

    /**
     * While pending, this uses the fixed cast placeholder resource rather than the brand flow.
     * With data, a null thumbnail goes through the elvis operator to the item fallback, as an
     * error does.
     */
    val contentBackgroundImage = MutableImageViewModel { _, _ ->
        contentMetadata.switchMap { contentMetadata ->
            when (contentMetadata) {
                is DataState.Pending -> just(SimpleImageFlow(imageResource = JasperImageResource.CAST_CONTENT_IMAGE_PLACEHOLDER))
                is DataState.Data -> contentMetadata.value.thumbnailUrl?.let {
                    just(SimpleImageFlow(
                        null,
                        JasperImageResource.CAST_CONTENT_IMAGE_PLACEHOLDER,
                        null,
                        null,
                        it,
                        null,
                        just(brandImageFlowProvider.contentPlaceholderImageFlow())
                    ))
                } ?: itemImageFlowFallback
                is DataState.Error -> itemImageFlowFallback
            }
        }
    }

    /**
     * Pairs each metadata state with the latest trim flag, so the subtitle is recomputed when
     * either changes. An error shows the cast item's formatted season info, and pending shows
     * blank text.
     */
    private fun configureSubtitleLabel(contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>, it: MutableLabelViewModel) {
        it.text = contentMetadata.safeCombine(seasonTrimEnabled).switchMap { pair ->
            when (val metadata = pair.first) {
                is DataState.Pending -> just("")
                is DataState.Data -> just(contentMetadataPresenter.subtitleWithSeasonAndEpisode(metadata.value, pair.second))
                is DataState.Error -> seasonInfoFallback
            }
        }
    }

    /**
     * A null mainTitle in loaded metadata is handled like an error and falls back to the cast
     * item's title stream.
     */
    private fun configureTitleLabel(contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>, labelViewModel: MutableLabelViewModel) {
        labelViewModel.text = contentMetadata.switchMap { contentMetadata ->
            when (contentMetadata) {
                is DataState.Pending -> just("")
                is DataState.Data -> contentMetadata.value.mainTitle?.let { just(it) } ?: titleFallback
                is DataState.Error -> titleFallback
            }
        }
    }
}
