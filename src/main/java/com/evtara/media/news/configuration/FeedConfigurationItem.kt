package com.evtara.media.news.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface FeedConfigurationItem {
    @Serializable
    @SerialName("for_you_widget")
    data class ForYouWidget(
        val maxItems: Int
    ) : FeedConfigurationItem

    @Serializable
    @SerialName("my_stocks_widget")
    data object MyStockWidget : FeedConfigurationItem

    @Serializable
    @SerialName("my_weather_widget")
    data object MyWeatherWidget : FeedConfigurationItem

    @Serializable
    @SerialName("news_widget_tutorial")
    data object NewsWidgetTutorial : FeedConfigurationItem

    @Serializable
    @SerialName("content_item")
    data class ContentItem(
        val count: Int,
        val style: Style = Style.DEFAULT,
        val tabletColumn: Int = 3,
    ) : FeedConfigurationItem {
        @Serializable
        enum class Style {
            @SerialName("main")
            MAIN,

            @SerialName("default")
            DEFAULT,

            @SerialName("compact")
            COMPACT,

            @SerialName("only_text")
            ONLY_TEXT,

            @SerialName("big")
            BIG,
        }
    }

    @Serializable
    @SerialName("section")
    data class Section(
        val sectionId: String,
        val title: String,
        val maxCount: Int
    ) : FeedConfigurationItem

    @Serializable
    @SerialName("item_title")
    data class ItemTitle(
        val value: String,
        @Serializable(with = ItemAlignmentSerializer::class)
        val alignment: ItemAlignment = ItemAlignment.LEADING,
        val deeplink: String? = null,
    ) : FeedConfigurationItem

    @Serializable
    @SerialName("content_block")
    data class ContentBlock(
        val style: Style,
        val title: ItemTitle? = null,
        val inlineTitle: Boolean = false,
        val items: List<ContentItem>,
        val tabletColumn: Int = 3,
        val dataSource: DataSource = DataSource.MainCollection,
    ) : FeedConfigurationItem {
        @Serializable
        sealed interface DataSource {
            @Serializable
            @SerialName("main_collection")
            data object MainCollection : DataSource

            @Serializable
            @SerialName("collection")
            data class Collection(val collectionAlias: String, val maxCount: Int): DataSource

            /**
             * Reusing "section" does not clash with the outer Section, because discriminators only
             * need to be unique within one sealed hierarchy.
             */
            @Serializable
            @SerialName("section")
            data class Section(val sectionId: String, val maxCount: Int): DataSource
        }
        @Serializable
        enum class Style {
            @SerialName("big6")
            BIG_6,

            @SerialName("column")
            COLUMN,

            @SerialName("grid")
            GRID,
        }
    }

    @Serializable
    @SerialName("videos")
    data class Videos(
        val title: String,
        val collectionAlias: String,
        val deeplink: String? = null,
    ) : FeedConfigurationItem

    @Serializable
    @SerialName("autoplay_video")
    data class AutoplayVideo(
        val videoId: String,
        val title: String,
        val autoPlay: AutoPlayConfiguration,
        val deeplink: String? = null,
    ) : FeedConfigurationItem

    @Serializable
    @SerialName("more_news_app")
    data object MoreNewsApp : FeedConfigurationItem

    @Serializable
    @SerialName("video_carousel")
    data class VideoCarousel(
        val collectionAlias: String,
        val title: ItemTitle? = null,
    ) : FeedConfigurationItem

    @Serializable
    @SerialName("shows")
    data object ShowList : FeedConfigurationItem

    @Serializable
    @SerialName("show")
    data class Show(
        val showSectionId: String,
        val showName: String,
        val autoPlay: AutoPlayConfiguration,
    ) : FeedConfigurationItem

    @Serializable
    @SerialName("ad")
    data class Ad(
        val adUnitSuffix: String,
        val slotName: String,
    ) : FeedConfigurationItem

    @Serializable
    @SerialName("symbols")
    data class Symbols(
        val symbols: List<StocksSymbol>
    ): FeedConfigurationItem

    @Serializable
    data object Unknown : FeedConfigurationItem

    @Serializable
    @SerialName("stock_graph")
    data class StockGraph(
        val symbol: String,
        val name: String,
    ): FeedConfigurationItem
}
