package com.evtara.media.feed.factories

import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import com.dralanor.trikot.kword.I18N
import com.evtara.media.arcxp.data.usecase.ArcxpDeeplinkSupportUseCase
import com.evtara.media.feed.localization.FeedKWordTranslation
import com.evtara.media.feed.model.ClusterWidgetData
import com.evtara.media.feed.model.FeedWebContent
import com.evtara.media.feed.usecase.model.ClusterWidget
import com.evtara.media.feed.usecase.model.FeedAd
import com.evtara.media.feed.usecase.model.HeadingData
import com.evtara.media.feed.usecase.model.LargePromoLayout
import com.evtara.media.feed.usecase.model.MediumPromoLayout
import com.evtara.media.feed.usecase.model.PageFeed
import com.evtara.media.feed.usecase.model.PageFeedComponent
import com.evtara.media.feed.usecase.model.StorySettings
import com.evtara.media.feed.usecase.model.VideoBlockLayout
import com.evtara.media.feed.usecase.model.settings
import com.evtara.media.feed.viewmodel.FeedThemeProvider
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener
import com.evtara.media.feed.viewmodel.content.ChainContent
import com.evtara.media.feed.viewmodel.content.ClusterContent
import com.evtara.media.feed.viewmodel.content.ClusterLayoutSettings
import com.evtara.media.feed.viewmodel.content.DisclaimerContent
import com.evtara.media.feed.viewmodel.content.FeedAdContent
import com.evtara.media.feed.viewmodel.content.FeedAdvertisementBanner
import com.evtara.media.feed.viewmodel.content.FeedHtmlBlockContent
import com.evtara.media.feed.viewmodel.content.FeedTextStyle
import com.evtara.media.feed.viewmodel.content.FeedVideo
import com.evtara.media.feed.viewmodel.content.FooterLinkContent
import com.evtara.media.feed.viewmodel.content.HeadingContent
import com.evtara.media.feed.viewmodel.content.LargePromoContent
import com.evtara.media.feed.viewmodel.content.MediumPromoContent
import com.evtara.media.feed.viewmodel.content.PageFeedComponentContent
import com.evtara.media.feed.viewmodel.content.PageFeedContent
import com.evtara.media.feed.viewmodel.content.SimpleListContent
import com.evtara.media.feed.viewmodel.content.StandaloneWidgetContent
import com.evtara.media.feed.viewmodel.content.StandardListContent
import com.evtara.media.feed.viewmodel.content.TopTableListContent
import com.evtara.media.feed.viewmodel.content.VideoBlockContent
import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import com.evtara.media.utils.analytics.BmAnalyticsContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.evtara.media.feed.viewmodel.content.ClusterWidget as ClusterWidgetContent

/**
 * Turns a page feed into what its views show: each component's items become item contents laid out
 * by the component's layout, and each heading, link and ad gets its action.
 */
@Factory
internal class PageFeedContentFactoryImpl(
    private val i18n: I18N,
    private val errorContentFactory: FeedErrorContentFactory,
    private val deeplinkSupport: ArcxpDeeplinkSupportUseCase,
    private val brandConfigurationBuilder: BaseJasperBrandConfigurationBuilder,
    private val backendConfiguration: JasperBackendConfiguration,
    @InjectedParam private val analyticsContext: BmAnalyticsContext?,
    @InjectedParam private val coroutineScope: CoroutineScope,
) : PageFeedContentFactory, KoinComponent {

    private val itemContentFactory: FeedItemContentFactory by inject(
        parameters = { FeedItemContentFactory.parameters(coroutineScope) },
    )

    override fun content(
        item: PageFeed,
        clusterWidgetFactory: ClusterWidgetFactory,
        themeProvider: FeedThemeProvider,
        navigationListener: PageFeedViewNavigationListener?,
        refreshAction: () -> Unit,
    ): PageFeedContent {
        val builder = Builder(clusterWidgetFactory, themeProvider, navigationListener)
        return when (item) {
            PageFeed.Empty -> PageFeedContent.Empty(errorContentFactory.createEmptyContent(navigationListener))
            is PageFeed.Error -> PageFeedContent.Error(errorContentFactory.createErrorContent(item.error, refreshAction))
            is PageFeed.Loading -> PageFeedContent.Loading(builder.contents(item.components, "loading"))
            is PageFeed.Data -> PageFeedContent.Data(builder.contents(item.components, "page"))
        }
    }

    private inner class Builder(
        val clusterWidgetFactory: ClusterWidgetFactory,
        val themeProvider: FeedThemeProvider,
        val navigationListener: PageFeedViewNavigationListener?,
    ) {
        fun contents(components: List<PageFeedComponent>, idPrefix: String): List<PageFeedComponentContent> =
            components.mapIndexedNotNull { index, component -> content(component, "$idPrefix-$index") }

        private fun content(component: PageFeedComponent, id: String): PageFeedComponentContent? = when (component) {
            is PageFeedComponent.Cluster -> ClusterContent(
                id = id,
                layout = component.layout,
                items = component.items.mapIndexed { index, feedItem ->
                    itemContentFactory.createFeedItemContent(feedItem, index, component.settings(index), component.layout, navigationListener)
                },
                widget = component.widget?.let { widget(it, clusterTitle = component.heading?.title, id = id) },
                xLargeLayoutSettings = component.xLargeStorySettings.toClusterLayoutSettings(),
                largeLayoutSettings = component.largeStorySettings.toClusterLayoutSettings(),
                mediumLayoutSettings = component.mediumStorySettings.toClusterLayoutSettings(),
                heading = component.heading?.let { HeadingContent.SimpleHeading(it.title) },
            )

            is PageFeedComponent.TopTableList -> TopTableListContent(
                id = id,
                items = component.items.mapIndexed { index, feedItem ->
                    itemContentFactory.createFeedItemContent(feedItem, index, component.settings(index), component.layout, navigationListener)
                },
            )

            is PageFeedComponent.SimpleList -> SimpleListContent(
                id = component.id,
                items = component.items.mapIndexed { index, feedItem ->
                    itemContentFactory.createFeedItemContent(feedItem, index, component.settings, component.layout, navigationListener)
                },
                layout = component.layout,
                heading = component.heading?.let { heading(it) },
                footerLink = component.footerLink?.let { link -> FooterLinkContent.from(link) { openLink(link.url, link.text) } },
            )

            is PageFeedComponent.StandardList -> StandardListContent(
                id = component.id,
                items = component.items.mapIndexed { index, feedItem ->
                    itemContentFactory.createFeedItemContent(feedItem, index, component.settings, component.layout, navigationListener)
                },
                layout = component.layout,
                heading = component.heading?.let { heading(it) },
                disclaimer = DisclaimerContent.from(component.disclaimer) {
                    component.disclaimer?.linkUrl?.let { openLink(it, component.disclaimer.linkText.orEmpty()) }
                },
            )

            is PageFeedComponent.LargePromo -> LargePromoContent(
                id = id,
                item = itemContentFactory.createFeedItemContent(
                    component.item, 0, component.largeStorySettings, LargePromoLayout, navigationListener, component.overrideImage,
                ),
                largeLayoutSettings = component.largeStorySettings.toClusterLayoutSettings(),
            )

            is PageFeedComponent.MediumPromo -> MediumPromoContent(
                id = id,
                item = itemContentFactory.createFeedItemContent(
                    component.item, 0, component.mediumStorySettings, MediumPromoLayout, navigationListener, component.overrideImage,
                ),
                mediumLayoutSettings = component.mediumStorySettings.toClusterLayoutSettings(),
            )

            is PageFeedComponent.VideoBlock -> VideoBlockContent(
                id = id,
                item = itemContentFactory.createFeedItemContent(component.item, 0, component.settings, VideoBlockLayout, navigationListener),
                video = FeedVideo(
                    playbackRequest = JasperPlaybackRequest.Streaming(contentId = component.item.axisId.toString()),
                    brandConfiguration = brandConfigurationBuilder.buildBrandConfiguration(
                        BaseJasperBrandConfigurationBuilder.Page.Vod(component.item.sectionId),
                    ),
                    backendConfiguration = backendConfiguration,
                    shouldAutoPlay = MutableStateFlow(!component.item.isLocked),
                ),
            )

            is PageFeedComponent.Chain -> ChainContent(
                id = id,
                heading = component.heading?.let { heading(it) },
                columns = component.components.mapIndexedNotNull { index, child ->
                    content(child, "$id-$index")?.let { childContent ->
                        ChainContent.Column(
                            id = "$id-column-$index",
                            ratio = component.columns.getOrNull(index)?.ratio ?: (1f / component.components.size),
                            components = listOf(childContent),
                        )
                    }
                },
                columnsBreakup = component.columnsBreakup?.let { breakup ->
                    ChainContent.ColumnsBreakup(breakup.rows.map { ChainContent.ColumnsBreakup.Row(it.columnIndices) })
                },
                disclaimer = DisclaimerContent.from(component.disclaimer) {
                    component.disclaimer?.linkUrl?.let { openLink(it, component.disclaimer.linkText.orEmpty()) }
                },
            )

            is PageFeedComponent.Ad -> FeedAdContent(
                id = "$id-${component.ad.adUnit}-${component.ad.slotName}",
                advertisement = FeedAdvertisementBanner(
                    adUnit = component.ad.adUnit,
                    slotName = component.ad.slotName,
                    adLabel = i18n[FeedKWordTranslation.FEED_ADVERTISEMENT_LABEL],
                    adLabelTextStyle = FeedTextStyle.adLabelFeedTextStyle(component.ad.alignment.toTextAlignment()),
                    accessibilityLabel = i18n[FeedKWordTranslation.FEED_ADVERTISEMENT_ACCESSIBILITY_LABEL],
                ),
            )

            is PageFeedComponent.HtmlBlock -> FeedHtmlBlockContent(
                id = id,
                content = FeedWebContent(
                    html = component.html,
                    onNavigateToUrl = { url ->
                        openLink(url, "")
                        true
                    },
                    onLocationPermissionRequest = { false },
                ),
            )

            is PageFeedComponent.StandaloneWidget -> component.widget
                ?.let { widget(it, clusterTitle = null, id = id) }
                ?.let { StandaloneWidgetContent(id = id, widget = it) }
        }

        /**
         * A widget the app's widget factory can't draw is left out.
         */
        private fun widget(widget: ClusterWidget, clusterTitle: String?, id: String): ClusterWidgetContent? {
            val data = ClusterWidgetData(
                id = widget.info?.id ?: id,
                type = widget.info?.id.orEmpty(),
                themeProvider = themeProvider,
                properties = widget.properties.orEmpty(),
                clusterTitle = clusterTitle,
            )
            return if (clusterWidgetFactory.canHandle(data)) clusterWidgetFactory.clusterWidget(data) else null
        }

        private fun heading(heading: HeadingData): HeadingContent =
            HeadingContent.from(
                headingData = heading,
                i18n = i18n,
                titleAction = (heading as? HeadingData.ListHeading)?.titleLink?.let { link ->
                    { openLink(link, heading.title.orEmpty()) }
                },
                sponsorshipAction = (heading as? HeadingData.ListHeading)?.sponsorship?.link?.let { link ->
                    { navigationListener?.navigateToWebPage(link) }
                },
            )

        /**
         * An app link opens in the app; a page of the site opens as that page's feed; any other
         * address opens in the web view.
         */
        private fun openLink(url: String, title: String) {
            val listener = navigationListener ?: return
            when {
                deeplinkSupport.isDeeplinkSupported(url) -> listener.navigateToDeepLink(url)
                url.startsWith("http") -> listener.navigateToWebPage(url)
                else -> listener.navigateToFeedPage(url, title)
            }
        }
    }

    private fun FeedAd.Alignment.toTextAlignment(): FeedTextStyle.Alignment = when (this) {
        FeedAd.Alignment.START -> FeedTextStyle.Alignment.START
        FeedAd.Alignment.CENTER -> FeedTextStyle.Alignment.CENTER
        FeedAd.Alignment.END -> FeedTextStyle.Alignment.END
    }
}
