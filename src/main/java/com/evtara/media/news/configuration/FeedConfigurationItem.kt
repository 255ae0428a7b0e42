/*
 * Describes the feed layout configuration as one polymorphic type that kotlinx.serialization
 * decodes, with each variant picked by the class discriminator value given in its @SerialName.
 * Nested enums and option classes decode the same way. Most fields carry defaults, so a
 * configuration only has to spell out what differs. Fields without defaults must be present, or
 * decoding fails.
 */
package com.evtara.media.news.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed, every subtype is known at compile time. The polymorphic serializer covers them
 * without manual registration, and a when over this type can be exhaustive.
 */
@Serializable
sealed interface FeedConfigurationItem {
    /**
     * maxItems has no default, so a for_you_widget entry without it fails to decode.
     */
    @Serializable
    @SerialName("for_you_widget")
    data class ForYouWidget(
        val maxItems: Int
    ) : FeedConfigurationItem

    /**
     * As a data object it carries no fields; the discriminator value alone selects it.
     */
    @Serializable
    @SerialName("my_stocks_widget")
    data object MyStockWidget : FeedConfigurationItem

    @Serializable
    @SerialName("my_weather_widget")
    data object MyWeatherWidget : FeedConfigurationItem

    @Serializable
    @SerialName("news_widget_tutorial")
    data object NewsWidgetTutorial : FeedConfigurationItem

    /**
     * Only count is required. For example, {"type":"content_item","count":4} (with the default
     * discriminator key) yields style DEFAULT, tabletColumn 3 and default StyleOptions.
     */
    @Serializable
    @SerialName("content_item")
    data class ContentItem(
        val count: Int,
        val style: Style = Style.DEFAULT,
        val tabletColumn: Int = 3,
        val styleOptions: StyleOptions = StyleOptions(),
    ) : FeedConfigurationItem {
        /**
         * Constants are matched by their lowercase SerialName strings. Under default Json
         * settings, any other string is a decoding error.
         */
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

            @SerialName("leader_profile")
            LEADER_PROFILE,

            @SerialName("headline")
            HEADLINE,
        }

        /**
         * What an item shows besides its title; each part keeps the item's usual look when the
         * configuration leaves it out.
         */
        @Serializable
        data class StyleOptions(
            val description: Description = Description(),
            val displayTime: Displayed = Displayed(),
            val section: Displayed = Displayed(),
            val bookmark: Bookmark = Bookmark(),
            val status: Displayed = Displayed(),
            val gallery: Gallery = Gallery(),
        ) {
            /**
             * Description is the only part hidden unless the configuration turns it on; Displayed
             * parts default to shown.
             */
            @Serializable
            data class Description(val displayed: Boolean = false, val maxLines: Int = 3)

            @Serializable
            data class Displayed(val displayed: Boolean = true)

            @Serializable
            data class Bookmark(val enabled: Boolean = true)

            @Serializable
            data class Gallery(val interactive: Boolean = false)
        }
    }

    /**
     * alignment goes through ItemAlignmentSerializer instead of the enum's generated serializer,
     * so its wire form is whatever that serializer defines.
     */
    @Serializable
    @SerialName("item_title")
    data class ItemTitle(
        val value: String,
        @Serializable(with = ItemAlignmentSerializer::class)
        val alignment: ItemAlignment = ItemAlignment.LEADING,
        val deeplink: String? = null,
    ) : FeedConfigurationItem

    @Serializable
    @SerialName("item_image")
    data class ItemImage(
        val value: ColorSchemeDependent.Image,
        @Serializable(with = ItemAlignmentSerializer::class)
        val alignment: ItemAlignment = ItemAlignment.LEADING,
        val constraint: ItemConstraint = ItemConstraint(),
    ) : FeedConfigurationItem

    /**
     * background and button must be present; title, text and icon may be left out.
     */
    @Serializable
    @SerialName("call_to_action")
    data class CallToAction(
        val title: String? = null,
        val text: String? = null,
        val icon: Icon? = null,
        val background: Background,
        val button: Button,
    ) : FeedConfigurationItem {
        @Serializable
        data class Icon(val image: ColorSchemeDependent.Image, val constraint: ItemConstraint = ItemConstraint())

        @Serializable
        data class Background(val color: ColorSchemeDependent.Value, val image: ColorSchemeDependent.Image? = null)

        @Serializable
        data class Button(val label: String, val link: String)
    }

    /**
     * items is declared as List<ContentItem>, a concrete class. Its elements are therefore encoded
     * without a discriminator, unlike top-level entries.
     */
    @Serializable
    @SerialName("content_block")
    data class ContentBlock(
        val style: Style,
        val title: ItemTitle? = null,
        val inlineTitle: Boolean = false,
        val items: List<ContentItem>,
        val tabletColumn: Int = 3,
        val dataSource: FeedConfigurationItemDataSource = FeedConfigurationItemDataSource.MainCollection,
    ) : FeedConfigurationItem {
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

    /**
     * Unlike ContentBlock, dataSource has no default here and must be given.
     */
    @Serializable
    @SerialName("carousel")
    data class Carousel(
        val style: Style,
        val dataSource: FeedConfigurationItemDataSource,
        val title: ItemTitle? = null,
        val maxLines: Int = 3,
        val brand: CrossPromotionBrand? = null,
    ) : FeedConfigurationItem {
        @Serializable
        enum class Style {
            @SerialName("hero")
            HERO,

            @SerialName("cross_promotion")
            CROSS_PROMOTION,

            @SerialName("uncontained")
            UNCONTAINED,
        }
    }

    /**
     * Reuses ContentItem.StyleOptions, so omitted options take the same defaults as content items.
     */
    @Serializable
    @SerialName("autoplay_video")
    data class AutoplayVideo(
        val videoId: String,
        val title: String,
        val autoPlay: AutoPlayConfiguration,
        val deeplink: String? = null,
        val styleOptions: ContentItem.StyleOptions = ContentItem.StyleOptions(),
    ) : FeedConfigurationItem

    @Serializable
    @SerialName("more_news_app")
    data object MoreNewsApp : FeedConfigurationItem

    /**
     * Omitting dataSource yields a fresh ArcxpShows with its own defaults.
     */
    @Serializable
    @SerialName("shows")
    data class ShowList(
        val dataSource: ShowListConfigurationDataSource = ShowListConfigurationDataSource.ArcxpShows(),
        val title: String? = null,
    ) : FeedConfigurationItem

    @Serializable
    @SerialName("weather_widget")
    data class WeatherWidget(
        val cityIds: List<String>,
    ) : FeedConfigurationItem

    @Serializable
    @SerialName("web_view")
    data class WebView(
        val html: String,
        val baseUrl: String? = null,
        val mimeType: String? = null,
    ) : FeedConfigurationItem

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

    /**
     * Both fields are required strings; neither has a default.
     */
    @Serializable
    @SerialName("stock_graph")
    data class StockGraph(
        val symbol: String,
        val name: String,
    ): FeedConfigurationItem
}
