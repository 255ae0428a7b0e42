/*
 * Models each block the news feed can show as one FeedContent value laid out on a grid of
 * TOTAL_SPAN columns. Every variant supplies an id and the number of columns it covers. Most
 * variants fix their span at the full row. ArticleVideo and Block take their span from the caller,
 * so these are the ones that can share a row. Ids come from one of three sources: a fixed string,
 * a string with the item's position appended, or the wrapped content's own id. Block builds its id
 * from its style and its children's ids.
 */
package com.evtara.media.news.viewmodel.feed

import com.evtara.media.feed.model.FeedWebContent
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.model.StockVariationType
import com.evtara.media.news.configuration.ItemConstraint
import com.evtara.media.news.usecase.FeedItemViewData
import com.evtara.media.news.viewmodel.components.Background
import com.evtara.media.news.viewmodel.components.ColorSchemeDependentContent
import com.evtara.media.news.viewmodel.components.Icon
import com.evtara.media.news.viewmodel.weather.widget.WeatherWidgetContent
import com.evtara.media.news.configuration.ItemAlignment
import com.evtara.media.news.viewmodel.components.content.NewsAdContent
import com.evtara.media.news.viewmodel.foryou.widget.ForYouWidgetContent
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSection
import com.evtara.media.news.viewmodel.stock.favorite.MyStockListWidgetContent
import com.evtara.media.news.viewmodel.weather.widget.MyWeatherWidgetContent
import com.evtara.media.news.viewmodel.widget.tutorial.WidgetTutorialContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import kotlinx.coroutines.flow.StateFlow

/**
 * An id and a column count are all the grid needs from any entry; span is a number of columns out
 * of TOTAL_SPAN, not a number of items.
 */
interface FeedContent {
    val id: String
    val span: Int

    companion object {
        /**
         * Span constants count columns, so SPAN_2_PER_ROW is 6 / 2 = 3 columns per item, which
         * fits two items on a row. SPAN_3_PER_ROW is 6 / 3 = 2 columns, which fits three. Integer
         * division truncates, so changing TOTAL_SPAN to a value not divisible by 2 and 3 would
         * leave columns unused.
         */
        const val TOTAL_SPAN = 6
        const val SPAN_1_PER_ROW = TOTAL_SPAN
        const val SPAN_2_PER_ROW = TOTAL_SPAN / 2
        const val SPAN_3_PER_ROW = TOTAL_SPAN / 3
    }

    /**
     * A full-row strip of symbols whose id is supplied by the caller rather than derived from its
     * content.
     */
    data class Symbols(
        override val id: String,
        val content: SymbolsContent,
    ) : FeedContent {

        /**
         * One symbol's displayed values, including whether they are still loading.
         */
        data class SymbolContent(
            val percentage: String,
            val price: String,
            val variationType: StockVariationType,
            val isLoading: Boolean,
        )

        /**
         * Content and accessibility info are StateFlows, so a symbol's price and label can change
         * while the Symbol value itself stays the same. As a data class holding a lambda, two
         * Symbols compare equal only when they hold the same tapAction instance.
         */
        data class Symbol(
            val name: String,
            val content: StateFlow<SymbolContent>,
            val accessibilityInfo: StateFlow<PilotAccessibilityInfo>,
            val tapAction: () -> Unit,
        )

        override val span: Int = SPAN_1_PER_ROW
    }

    data class StockGraph(
        val section: StockGraphSection,
        val position: Int,
    ) : FeedContent {
        /**
         * Fixed id: position is not part of it, so every StockGraph has the same id.
         */
        override val id: String = "StockGraph"
        /**
         * The graph takes the whole row, all six columns.
         */
        override val span: Int = SPAN_1_PER_ROW
    }

    data class ForYou(
        val content: ForYouWidgetContent,
        val position: Int,
    ) : FeedContent {
        /**
         * Fixed id, independent of position.
         */
        override val id: String = "forYou"
        override val span: Int = SPAN_1_PER_ROW
    }

    data class MyStockList(
        val content: MyStockListWidgetContent,
        val position: Int,
    ) : FeedContent {
        /**
         * Fixed id, independent of position.
         */
        override val id: String = "myStockList"
        override val span: Int = SPAN_1_PER_ROW
    }

    data class MyWeather(
        val content: MyWeatherWidgetContent,
    ) : FeedContent {
        /**
         * Fixed id; this variant carries no position.
         */
        override val id: String = "myWeather"
        override val span: Int = SPAN_1_PER_ROW
    }

    data class Section(
        override val id: String,
        val title: PilotButton<PilotTextImageContent>,
        val mainContent: ArticleVideoFeedContent,
        val moreContent: List<ArticleVideoFeedContent>,
    ) : FeedContent {
        override val span: Int = SPAN_1_PER_ROW
    }

    /**
     * The secondary videos, the article and their top titles are nullable, so a show can consist
     * of only its title and main video.
     */
    data class Show(
        override val id: String,
        val title: PilotButton<PilotTextImageContent>,
        val mainVideo: ArticleVideoFeedContent,
        val secondaryVideosTopTitle: String?,
        val secondaryVideos: List<ArticleVideoFeedContent>?,
        val articleTopTitle: String?,
        val article: ArticleVideoFeedContent?,
    ) : FeedContent {
        override val span: Int = SPAN_1_PER_ROW
    }

    data class ShowList(
        override val id: String,
        val title: PilotButton<ShowListTitleContent>,
        val shows: List<ShowFeedItemContent>,
    ) : FeedContent {
        /**
         * Title data for the show list; image defaults to null when not given.
         */
        data class ShowListTitleContent(
            val showName: String,
            val showsNumber: String,
            val image: PilotLocalImageContent? = null,
        )

        override val span: Int = SPAN_1_PER_ROW
    }

    data class Videos(
        override val id: String,
        val title: PilotButton<PilotTextImageContent>,
        val videos: List<ArticleVideoFeedContent>,
    ) : FeedContent {
        override val span: Int = SPAN_1_PER_ROW
    }

    data class AutoplayVideo(
        override val id: String,
        val title: PilotButton<PilotTextImageContent>,
        val video: ArticleVideoFeedContent,
    ) : FeedContent {
        override val span: Int = SPAN_1_PER_ROW
    }

    data class VideoCarousel(
        override val id: String,
        val videos: List<ArticleVideoFeedContent>,
    ) : FeedContent {
        override val span: Int = SPAN_1_PER_ROW
    }

    /**
     * Id is borrowed from the wrapped content. Span is chosen by the caller, for example
     * SPAN_2_PER_ROW gives 3 columns so two of these share a row.
     */
    data class ArticleVideo(
        val content: ArticleVideoFeedContent,
        override val span: Int,
    ) : FeedContent {
        override val id: String = content.id
    }

    /**
     * Groups child entries under one style and a caller-given span; the children keep their own
     * spans.
     */
    data class Block(
        val items: List<FeedContent>,
        val style: Style,
        override val span: Int,
        val position: Int,
    ) : FeedContent {

        enum class Style {
            GRID,
            COLUMN,
            BIG_6,
        }

        /**
         * Id joins "block", the style name and each child's id with commas. GRID with children "a"
         * and "b" gives "block,GRID,a,b"; an empty block gives "block,GRID". Reordering the
         * children therefore changes the id.
         */
        override val id: String = (listOf("block", style.name) + items.map { it.id }).joinToString(",")
    }

    data class MoreApps(
        val apps: List<MoreAppContent>,
        val position: Int,
    ) : FeedContent {
        override val span: Int = SPAN_1_PER_ROW
        /**
         * Fixed id, independent of position.
         */
        override val id: String = "MoreApps"
    }

    data class SectionTitle(
        override val id: String,
        val title: PilotButton<PilotTextImageContent>,
        val alignment: ItemAlignment,
    ) : FeedContent {
        override val span: Int = SPAN_1_PER_ROW
    }

    data class Ad(
        val content: NewsAdContent,
    ) : FeedContent {
        override val span: Int = SPAN_1_PER_ROW
        /**
         * Id is borrowed from the ad content.
         */
        override val id: String = content.id
    }

    /**
     * Content is a nullable StateFlow value, so the tutorial content can change or be null while
     * the entry stays in the feed.
     */
    data class NewsWidgetTutorial(
        val content: StateFlow<WidgetTutorialContent?>,
        val position: Int,
    ) : FeedContent {
        override val span: Int = SPAN_1_PER_ROW
        /**
         * Fixed id, independent of position.
         */
        override val id: String = "newsWidgetTutorial"
    }

    /** The weather of the favourite or configured cities. */
    data class Weather(
        val content: WeatherWidgetContent,
        val position: Int,
    ) : FeedContent {
        override val span: Int = SPAN_1_PER_ROW
        /**
         * Position is appended to the id, so position 2 gives "weather2" and two weather entries
         * differ only when their positions differ.
         */
        override val id: String = "weather$position"
    }

    /** A card that invites to follow a link: title, icon, text and a button over a colour or image. */
    data class CallToAction(
        val position: Int,
        val title: String?,
        val text: String?,
        val icon: Icon?,
        val background: Background,
        val button: PilotButton<PilotTextImageContent>,
        val accessibilityInfo: PilotAccessibilityInfo,
    ) : FeedContent {
        override val span: Int = SPAN_1_PER_ROW
        /**
         * Position is appended to the id, as with Weather: position 0 gives "callToAction0".
         */
        override val id: String = "callToAction$position"
    }

    /** A configured image, aligned and sized by its constraint. */
    data class Image(
        override val id: String,
        val image: ColorSchemeDependentContent.Image,
        val alignment: ItemAlignment,
        val constraint: ItemConstraint,
    ) : FeedContent {
        override val span: Int = SPAN_1_PER_ROW
    }

    /** A web page shown inside the feed. */
    data class WebView(
        val position: Int,
        val content: FeedWebContent,
    ) : FeedContent {
        override val span: Int = SPAN_1_PER_ROW
        /**
         * Position is appended to the id, as with Weather: position 3 gives "webView3".
         */
        override val id: String = "webView$position"
    }

    /** How a carousel lays its items out. */
    data class CarouselStyleOptions(
        val maxLines: Int,
    ) {
        companion object {
            /**
             * Builds the feed-level options from the use-case options by copying maxLines only.
             */
            fun from(options: FeedItemViewData.CarouselStyleOptions) = CarouselStyleOptions(options.maxLines)
        }
    }

    /** A row of items that runs past the screen's edges, under an optional title. */
    data class UncontainedCarousel(
        override val id: String,
        val title: SectionTitle?,
        val items: List<ArticleVideoFeedContent>,
        val carouselStyleOptions: CarouselStyleOptions,
    ) : FeedContent {
        /**
         * Unlike ArticleVideo, the carousel always fills the row and lays its own items out inside
         * it.
         */
        override val span: Int = SPAN_1_PER_ROW
    }

    /** Large items shown one page at a time. */
    data class HeroCarousel(
        override val id: String,
        val items: List<ArticleVideoFeedContent>,
        val carouselStyleOptions: CarouselStyleOptions,
    ) : FeedContent {
        override val span: Int = SPAN_1_PER_ROW
    }

    /** Items of another app of the group, with its logo and a button that opens the app. */
    data class CrossPromotionCarousel(
        override val id: String,
        val brand: NewsBrand,
        val brandLogo: PilotLocalImageContent,
        val title: SectionTitle?,
        val items: List<ArticleVideoFeedContent>,
        val carouselStyleOptions: CarouselStyleOptions,
        val openAppButton: PilotButton<PilotTextImageContent>,
    ) : FeedContent {
        /**
         * The title is optional while the logo and the open-app button are required, so a carousel
         * always shows the brand and a way to open its app.
         */
        override val span: Int = SPAN_1_PER_ROW
    }
}
