/*
 * Models every kind of row a news feed can show as one closed set of immutable data classes. Each
 * variant carries only what its row needs: article content, carousels, ads, images, HTML, calls to
 * action, stock, weather and show widgets. ContentBlock holds a list of the same interface, so
 * rows can be grouped and nested. The nested option classes hold per-row display switches whose
 * defaults apply when a mapper sets nothing. CallToAction is the only variant with logic: it
 * assembles its own accessibility description.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.base.formatter.formatAccessibilityData
import com.evtara.media.news.base.usecase.viewdata.FavoritesStockViewData
import com.evtara.media.news.bootstrap.ZenvaZoApp
import com.evtara.media.news.configuration.AutoPlayConfiguration
import com.evtara.media.news.configuration.ColorSchemeDependent
import com.evtara.media.news.configuration.FeedConfigurationItemDataSource
import com.evtara.media.news.configuration.ItemAlignment
import com.evtara.media.news.configuration.ItemConstraint
import com.evtara.media.news.configuration.ShowListConfigurationDataSource
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSectionOptions
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N

/**
 * Because the interface is sealed, an exhaustive `when` over it must name every variant, so adding
 * a variant forces each such `when` to handle it.
 */
sealed interface FeedItemViewData {
    /**
     * Omitting the optional arguments gives DEFAULT style, tablet column 3 and all-default style
     * options, so only the content is required.
     */
    data class ContentItem(
        val content: ContentFeedItemViewData,
        val style: FeedContentItemStyle = FeedContentItemStyle.DEFAULT,
        val tabletColumn: Int = 3,
        val styleOptions: ContentItemStyleOptions = ContentItemStyleOptions(),
    ) : FeedItemViewData

    data class LoadingArticle(
        val style: FeedContentItemStyle,
        val tabletColumn: Int,
    ) : FeedItemViewData

    data class AutoplayVideo(
        val mainVideo: ContentFeedItemViewData.Video,
        val title: String,
        val autoPlay: AutoPlayConfiguration,
        val deeplink: String? = null,
        val styleOptions: ContentItemStyleOptions = ContentItemStyleOptions(),
    ) : FeedItemViewData

    /**
     * `items` is typed as FeedItemViewData itself, so a block may contain any variant, including
     * further ContentBlocks.
     */
    data class ContentBlock(
        val items: List<FeedItemViewData>,
        val style: FeedBlockStyle,
        val tabletColumn: Int,
        val dataSource: FeedConfigurationItemDataSource,
        val title: String,
    ) : FeedItemViewData

    data class SectionTitle(
        val title: String,
        val alignment: ItemAlignment,
        val icon: NewsImageResource? = null,
        val deeplink: String? = null,
    ) : FeedItemViewData

    /**
     * This carousel and CrossPromotionCarousel take a full SectionTitle, which can carry
     * alignment, icon and deeplink. HeroCarousel takes only a plain nullable String.
     */
    data class UncontainedCarousel(
        val contentItems: List<ContentFeedItemViewData>,
        val title: SectionTitle?,
        val dataSource: FeedConfigurationItemDataSource,
        val styleOptions: CarouselStyleOptions,
    ) : FeedItemViewData

    data class HeroCarousel(
        val contentItems: List<ContentFeedItemViewData>,
        val title: String?,
        val dataSource: FeedConfigurationItemDataSource,
        val styleOptions: CarouselStyleOptions,
    ) : FeedItemViewData

    data class CrossPromotionCarousel(
        val contentItems: List<ContentFeedItemViewData>,
        val title: SectionTitle?,
        val dataSource: FeedConfigurationItemDataSource,
        val styleOptions: CarouselStyleOptions,
        val crossPromotedApp: ZenvaZoApp.NewsApp,
    ) : FeedItemViewData

    data class Show(
        val content: FeedShowViewData,
    ) : FeedItemViewData

    data class Symbols(
        val items: List<FeedSymbolViewData>,
    ) : FeedItemViewData

    data class Ad(
        val adUnitID: String,
        val slotName: String
    ) : FeedItemViewData

    data class Image(
        val image: ColorSchemeDependent.Image,
        val alignment: ItemAlignment,
        val constraint: ItemConstraint
    ) : FeedItemViewData

    data class WebView(
        val html: String,
        val baseUrl: String? = null,
        val mimeType: String? = null,
    ) : FeedItemViewData

    /**
     * Title, text and icon may each be null, but every call to action must supply a background and
     * a button.
     */
    data class CallToAction(
        val title: String?,
        val text: String?,
        val icon: Icon?,
        val background: Background,
        val button: Button
    ) : FeedItemViewData {

        data class Background(
            val color: ColorSchemeDependent.Value,
            val image: ColorSchemeDependent.Image?,
        )

        data class Button(
            val label: String,
            val link: String
        )

        data class Icon(
            val image: ColorSchemeDependent.Image,
            val constraint: ItemConstraint
        )

        /**
         * The type label is always added first, then title, icon description, text and button
         * label, in the order of the addText calls. Null parts are passed to addText as they
         * stand.
         */
        fun contentDescription(i18N: I18N): String = formatAccessibilityData(i18N) {
            addText(i18N.get(KWordTranslation.CALL_TO_ACTION_TYPE_LABEL))
            addText(this@CallToAction.title)
            addText(this@CallToAction.icon?.image?.contentDescription)
            addText(this@CallToAction.text)
            addText(this@CallToAction.button.label)
        }
    }

    /**
     * Stocks and weather are wrapped in DataState with a Throwable error type, so the row carries
     * loading or failure state along with the data.
     */
    data class MyStockList(
        val stateDataStocks: DataState<FavoritesStockViewData, Throwable>,
    ): FeedItemViewData

    data class StockGraph(
        val options: StockGraphSectionOptions,
    ): FeedItemViewData

    data class MoreNewsApp(
        val apps: List<ZenvaZoApp>,
    ): FeedItemViewData

    data class ShowList(
        val title: String,
        val shows: ShowsViewData,
        val dataSource: ShowListConfigurationDataSource,
    ): FeedItemViewData

    data class WeatherWidget(
        val weather: DataState<WeatherWidgetViewData, Throwable>,
    ): FeedItemViewData

    data class ForYouWidget(
        val forYou: MyNewsFeedViewData,
    ): FeedItemViewData

    /**
     * Needs no payload, so it is a single shared instance with generated equality and toString.
     */
    data object NewsWidgetTutorial : FeedItemViewData

    /**
     * maxLines has no default, so every carousel variant must state it explicitly.
     */
    data class CarouselStyleOptions(
        val maxLines: Int,
    )

    /**
     * With all defaults, the description is hidden with up to 3 lines, while time, section and
     * status are shown. Bookmarking is enabled and galleries are not interactive. ContentItem and
     * AutoplayVideo both use this default instance.
     */
    data class ContentItemStyleOptions(
        val descriptionOptions: DescriptionOptions = DescriptionOptions(),
        val displayTimeOptions: DisplayTimeOptions = DisplayTimeOptions(),
        val sectionOptions: SectionOptions = SectionOptions(),
        val bookmarkOptions: BookmarkOptions = BookmarkOptions(),
        val statusOptions: StatusOptions = StatusOptions(),
        val galleryOptions: GalleryOptions = GalleryOptions()
    ) {
        /**
         * maxLines defaults to 3, and `displayed` defaults to false, so a description appears only
         * when a caller switches it on.
         */
        data class DescriptionOptions(
            val displayed: Boolean = false,
            val maxLines: Int = 3
        )

        data class DisplayTimeOptions(
            val displayed: Boolean = true,
        )

        data class SectionOptions(
            val displayed: Boolean = true,
        )

        data class BookmarkOptions(
            val enabled: Boolean = true,
        )

        data class StatusOptions(
            val displayed: Boolean = true,
        )

        data class GalleryOptions(
            val interactive: Boolean = false,
        )
    }
}
