package com.evtara.media.feed.usecase

import com.evtara.media.ads.BMAdSlots
import com.evtara.media.arcxp.data.model.ArcxpSuccess
import com.evtara.media.arcxp.data.model.page.ArcxpAdBlock
import com.evtara.media.arcxp.data.model.page.ArcxpClusterPageBlock
import com.evtara.media.arcxp.data.model.page.ArcxpDataWidgetsCustomBlock
import com.evtara.media.arcxp.data.model.page.ArcxpHtmlBoxBlock
import com.evtara.media.arcxp.data.model.page.ArcxpLargePromoPageBlock
import com.evtara.media.arcxp.data.model.page.ArcxpMediumPromoPageBlock
import com.evtara.media.arcxp.data.model.page.ArcxpPageChain
import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutComponent
import com.evtara.media.arcxp.data.model.page.ArcxpSimpleListPageBlock
import com.evtara.media.arcxp.data.model.page.ArcxpStandardListPageBlock
import com.evtara.media.arcxp.data.model.page.ArcxpTopTableListBlock
import com.evtara.media.arcxp.data.model.page.ArcxpUnknownComponent
import com.evtara.media.arcxp.data.model.page.ArcxpVideoCustomBlock
import com.evtara.media.arcxp.data.repository.ArcxpPageLayoutRepository
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver
import com.evtara.media.feed.model.FeedArcxpResizableImage
import com.evtara.media.feed.repository.FeedConfigurationRepository
import com.evtara.media.feed.usecase.model.ClusterWidget
import com.evtara.media.feed.usecase.model.FeedAd
import com.evtara.media.feed.usecase.model.HeadingData
import com.evtara.media.feed.usecase.model.LargePromoLayout
import com.evtara.media.feed.usecase.model.LinkData
import com.evtara.media.feed.usecase.model.MediumPromoLayout
import com.evtara.media.feed.usecase.model.PageFeed
import com.evtara.media.feed.usecase.model.PageFeedComponent
import com.evtara.media.feed.usecase.model.SimpleListLayout
import com.evtara.media.feed.usecase.model.SimpleListSettings
import com.evtara.media.feed.usecase.model.StandardListLayout
import com.evtara.media.feed.usecase.model.StandardListSettings
import com.evtara.media.feed.usecase.model.StorySettings
import com.evtara.media.feed.usecase.model.TopTableListLayout
import com.evtara.media.feed.usecase.model.toAspectRatio
import com.evtara.media.feed.usecase.model.toClusterLayout
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

/**
 * A page of the site as the feed shows it: the page's layout, its blocks narrowed to the asked
 * sections (all of them when none is asked), and each block filled with the items its request
 * brought back. Blocks whose content failed or came back empty are left out.
 */
@Single
internal class FetchPageFeedUseCaseImpl(
    private val pageLayoutRepository: ArcxpPageLayoutRepository,
    private val contentDownloader: PageFeedContentDownloader,
    private val imageResolver: ArcxpImageResolver,
    private val urlResolver: ArcxpUrlResolver,
    private val configurationRepository: FeedConfigurationRepository,
) : FetchPageFeedUseCase {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun fetchPageFeed(uri: String, sectionNames: List<String>, adUnit: String?): Flow<PageFeed> =
        pageLayoutRepository.fetchPageLayout(uri).flatMapLatest { state ->
            when (state) {
                is DataState.Pending -> flowOf(PageFeed.loadingPageFeed)
                is DataState.Error -> flowOf(PageFeed.Error(state.error))
                is DataState.Data -> {
                    val components = state.value.components.inSections(sectionNames)
                    if (components.isEmpty()) {
                        flowOf(PageFeed.Empty)
                    } else {
                        contentDownloader.downloadContent(components).map { content ->
                            val feedComponents = components.mapNotNull { it.toPageFeedComponent(content, adUnit) }
                            when {
                                content.allInError -> PageFeed.Error()
                                feedComponents.isEmpty() -> PageFeed.Empty
                                else -> PageFeed.Data(feedComponents)
                            }
                        }
                    }
                }
            }
        }

    override suspend fun refresh(uri: String, sectionNames: List<String>) {
        val layout = pageLayoutRepository.refresh(uri)
        if (layout is ArcxpSuccess) {
            contentDownloader.refreshContent(layout.success.components.inSections(sectionNames))
        }
    }

    private fun List<ArcxpPageLayoutComponent>.inSections(sectionNames: List<String>) =
        if (sectionNames.isEmpty()) this else filter { it.sectionName in sectionNames }

    private fun ArcxpPageLayoutComponent.toPageFeedComponent(content: CoalescedContent, adUnit: String?): PageFeedComponent? =
        when (this) {
            is ArcxpClusterPageBlock -> {
                val values = values
                val layout = values?.clusterType?.toClusterLayout()
                val items = buildRequest()?.let { content.findItems(it) }.orEmpty()
                if (values == null || layout == null || items.isEmpty()) {
                    null
                } else {
                    PageFeedComponent.Cluster(
                        layout = layout,
                        xLargeStorySettings = values.extraLargeSettings(),
                        largeStorySettings = values.largeSettings(),
                        mediumStorySettings = values.mediumSettings(),
                        items = items.take(layout.itemCount()),
                        widget = values.clusterWidget?.let { ClusterWidget(ClusterWidget.Info(it.info?.id), it.properties) },
                        heading = (values.clusterTitle ?: values.heading)?.let { HeadingData.SimpleHeading(it) },
                    )
                }
            }

            is ArcxpTopTableListBlock -> {
                val values = values
                val items = buildRequest()?.let { content.findItems(it) }.orEmpty()
                if (values == null || items.isEmpty()) {
                    null
                } else {
                    PageFeedComponent.TopTableList(
                        items = items,
                        xLargeStorySettings = values.extraLargeSettings(),
                        largeStorySettings = values.largeSettings(),
                        mediumStorySettings = values.mediumSettings(),
                        smallStorySettings = values.smallSettings(),
                        layout = TopTableListLayout(
                            extraLarge = values.extraLarge ?: 0,
                            large = values.large ?: 0,
                            medium = values.medium ?: 0,
                            small = values.small ?: 0,
                        ),
                    )
                }
            }

            is ArcxpSimpleListPageBlock -> {
                val values = values
                val config = values?.listContentConfig
                val items = buildRequest()?.let { content.findItems(it) }.orEmpty()
                if (config == null || items.isEmpty()) {
                    null
                } else {
                    PageFeedComponent.SimpleList(
                        id = "$sectionName-${config.toTypeKey()}",
                        contentType = config.toTypeKey(),
                        items = items,
                        heading = HeadingData.ListHeading(title = values.title, titleLink = values.linkURL?.let(::resolveLink)),
                        layout = SimpleListLayout.Standard(),
                        settings = SimpleListSettings(
                            imageRatio = values.aspectRatio.toAspectRatio(),
                            showImage = values.showImage ?: true,
                            showHeadline = values.showHeadline ?: true,
                            showDate = values.showElapsedTime ?: true,
                        ),
                        footerLink = values.redirectionTitle?.let { text ->
                            values.redirectionLink?.let { link -> LinkData(text, resolveLink(link)) }
                        },
                    )
                }
            }

            is ArcxpStandardListPageBlock -> {
                val values = values
                val config = values?.listContentConfig
                val items = buildRequest()?.let { content.findItems(it) }.orEmpty()
                if (config == null || items.isEmpty()) {
                    null
                } else {
                    PageFeedComponent.StandardList(
                        id = "$sectionName-${config.toTypeKey()}",
                        contentType = config.toTypeKey(),
                        items = items,
                        heading = HeadingData.ListHeading(title = values.title),
                        layout = StandardListLayout.Standard(isDark = false),
                        settings = StandardListSettings(
                            imageRatio = null.toAspectRatio(),
                            showOverline = true,
                            showDescription = false,
                            showDate = true,
                        ),
                        disclaimer = null,
                    )
                }
            }

            is ArcxpLargePromoPageBlock -> {
                val values = values
                val item = buildRequest()?.let { content.findItems(it) }?.firstOrNull()
                if (values == null || item == null) {
                    null
                } else {
                    PageFeedComponent.LargePromo(
                        layout = LargePromoLayout,
                        largeStorySettings = StorySettings(
                            imageRatio = values.imageRatio.toAspectRatio(),
                            showOverline = values.showOverline ?: true,
                            showDescription = values.showDescription ?: true,
                            showHeadline = values.showHeadline ?: true,
                            showDate = values.showDate ?: true,
                            showByline = values.showByline ?: true,
                            showImage = values.showImage ?: true,
                            showBottomBorder = false,
                        ),
                        item = item,
                        overrideImage = imageResolver.resolveOverrideImage(values)?.let(::FeedArcxpResizableImage),
                    )
                }
            }

            is ArcxpMediumPromoPageBlock -> {
                val values = values
                val item = buildRequest()?.let { content.findItems(it) }?.firstOrNull()
                if (values == null || item == null) {
                    null
                } else {
                    PageFeedComponent.MediumPromo(
                        layout = MediumPromoLayout,
                        mediumStorySettings = StorySettings(
                            imageRatio = values.imageRatio.toAspectRatio(),
                            showOverline = false,
                            showDescription = values.showDescription ?: true,
                            showHeadline = values.showHeadline ?: true,
                            showDate = values.showDate ?: true,
                            showByline = values.showByline ?: true,
                            showImage = values.showImage ?: true,
                            showBottomBorder = false,
                        ),
                        item = item,
                        overrideImage = imageResolver.resolveOverrideImage(values)?.let(::FeedArcxpResizableImage),
                    )
                }
            }

            is ArcxpVideoCustomBlock -> {
                val values = values
                val video = buildRequest()?.let { content.findItems(it) }?.firstOrNull() as? FeedCollectionItem.Video
                if (values == null || video == null) {
                    null
                } else {
                    PageFeedComponent.VideoBlock(
                        item = video,
                        settings = StorySettings(
                            imageRatio = null.toAspectRatio(),
                            showOverline = values.hideOverline != true,
                            showDescription = values.hideDesc != true,
                            showHeadline = values.hideTitle != true,
                            showDate = values.hideDateTime != true,
                            showByline = false,
                            showImage = true,
                            showBottomBorder = false,
                        ),
                    )
                }
            }

            is ArcxpPageChain -> {
                val children = chainBlocks.orEmpty().mapNotNull { it.toPageFeedComponent(content, adUnit) }
                if (children.isEmpty()) {
                    null
                } else {
                    PageFeedComponent.Chain(
                        components = children,
                        heading = sectionName?.let { HeadingData.SimpleHeading(it) },
                        columns = children.map { PageFeedComponent.Chain.Column(ratio = 1f / children.size, itemCount = null) },
                        disclaimer = null,
                    )
                }
            }

            // An ad takes the page's ad unit; a page without one shows no ad.
            is ArcxpAdBlock -> adUnit?.let {
                PageFeedComponent.Ad(
                    FeedAd(
                        adUnit = it,
                        slotName = BMAdSlots.MEDIUM_RECTANGLE,
                        style = null,
                        alignment = FeedAd.Alignment.CENTER,
                    )
                )
            }

            is ArcxpHtmlBoxBlock -> values?.html?.takeIf { it.isNotBlank() }?.let { PageFeedComponent.HtmlBlock(it) }

            is ArcxpDataWidgetsCustomBlock -> values?.selectWidget?.let {
                PageFeedComponent.StandaloneWidget(ClusterWidget(ClusterWidget.Info(it.info?.id), it.properties))
            }

            is ArcxpUnknownComponent -> null

            // The chains are handled above; no other block reaches here.
            else -> null
        }

    /**
     * A relative link goes on the site's address; a full one stays as it is.
     */
    private fun resolveLink(link: String): String =
        if (link.startsWith("http")) link else configurationRepository.configuration.value?.baseUrl?.trimEnd('/')?.let { it + "/" + link.trimStart('/') } ?: link

    private fun ArcxpPageLayoutComponent.Values.WithStorySettings.extraLargeSettings() =
        StorySettings(
            imageRatio = imageRatioXL.toAspectRatio(),
            showOverline = showOverlineXL ?: true,
            showDescription = showDescriptionXL ?: true,
            showHeadline = showHeadlineXL ?: true,
            showDate = showDateXL ?: true,
            showByline = showBylineXL ?: true,
            showImage = showImageXL ?: true,
            showBottomBorder = showBottomBorderXL ?: false,
        )

    private fun ArcxpPageLayoutComponent.Values.WithStorySettings.largeSettings() =
        StorySettings(
            imageRatio = imageRatioLG.toAspectRatio(),
            showOverline = showOverlineLG ?: true,
            showDescription = showDescriptionLG ?: true,
            showHeadline = showHeadlineLG ?: true,
            showDate = showDateLG ?: true,
            showByline = showBylineLG ?: true,
            showImage = showImageLG ?: true,
            showBottomBorder = showBottomBorderLG ?: false,
        )

    private fun ArcxpPageLayoutComponent.Values.WithStorySettings.mediumSettings() =
        StorySettings(
            imageRatio = imageRatioMD.toAspectRatio(),
            showOverline = false,
            showDescription = showDescriptionMD ?: true,
            showHeadline = showHeadlineMD ?: true,
            showDate = showDateMD ?: true,
            showByline = showBylineMD ?: true,
            showImage = showImageMD ?: true,
            showBottomBorder = showBottomBorderMD ?: false,
        )

    private fun ArcxpPageLayoutComponent.Values.WithStorySettings.smallSettings() =
        StorySettings(
            imageRatio = imageRatioSM.toAspectRatio(),
            showOverline = false,
            showDescription = false,
            showHeadline = showHeadlineSM ?: true,
            showDate = true,
            showByline = false,
            showImage = showImageSM ?: true,
            showBottomBorder = showBottomBorderSM ?: false,
        )
}
