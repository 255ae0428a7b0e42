/*
 * Turns an article's clip data into a playlist item whose playback overrides carry advertising
 * settings and the clip's display metadata. The brand configuration builder produces the ad
 * settings from the article page and the AdMob iu. It adds a page prefix and media title only when
 * additional ad units are supported. Every value is computed once at construction.
 */
package com.evtara.media.articles.viewmodel.video

import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperPlaybackRequestOverrides
import com.evtara.media.articles.configuration.AcAdvertisementConfiguration
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.viewmodel.image.AcResizableImage
import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcPlaylistItemViewModelImpl(
    coroutineScope: CoroutineScope,
    override val clipId: String,
    override val playbackLanguage: String,
    override val title: String?,
    override val subtitle: String?,
    override val description: String?,
    adUnitPrefix: String?,
    resizableImage: AcResizableImage?,
    analyticsContext: AcAnalyticsContext.ArticleContext,
    advertisementConfiguration: AcAdvertisementConfiguration,
    baseJasperBrandConfigurationBuilder: BaseJasperBrandConfigurationBuilder,
) : AcPlaylistItemViewModel,
    VMDViewModelImpl(coroutineScope) {

    /**
     * A missing AdMob configuration counts as no support for additional ad units.
     */
    private val hasAdditionalAdUnits = advertisementConfiguration.adMob?.supportAdditionalAdUnitComponents ?: false

    override val thumbnailImageUrl: String? =
        resizableImage?.sourceImageUrl

    /**
     * Null when additional ad units are unsupported. Otherwise it is adUnitPrefix, falling back to
     * the main section id: with adUnitPrefix null and mainSectionId "news", the prefix is "news".
     */
    private val advertisementSections = if (!hasAdditionalAdUnits) {
        null
    } else {
        adUnitPrefix ?: analyticsContext.mainSectionId
    }
    private val articleSection = BaseJasperBrandConfigurationBuilder.Page.Article(analyticsContext.mainSectionId, analyticsContext.title)

    /**
     * Only the advertisingConfiguration part of the built brand configuration is kept. Title,
     * subtitle and description go into the custom metadata as given, nulls included.
     */
    override val playbackRequestOverrides: JasperPlaybackRequestOverrides = JasperPlaybackRequestOverrides(
        advertising = baseJasperBrandConfigurationBuilder.buildBrandConfiguration(
            page = articleSection,
            iu = advertisementConfiguration.adMob?.iu,
            pagePrefix = advertisementSections,
            mediaTitle = if (hasAdditionalAdUnits) title else null,
        ).advertisingConfiguration,
        customMetadataOverride = JasperCustomMetadata(
            title = title,
            subtitle = subtitle,
            description = description,
        ),
    )
}
