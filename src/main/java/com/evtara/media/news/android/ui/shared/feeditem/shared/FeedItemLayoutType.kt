/*
 * Describes how each kind of feed item card is laid out. It covers whether the card shows a
 * thumbnail and a status, whether it is arranged as a row, the image's width weight and aspect
 * ratio, the title and description text styles, a cap on title lines, and optional grid span and
 * text alignment. The interface supplies defaults for most of these, and each variant overrides
 * only what differs. Title line limit, title style and description style have no default, so every
 * variant must supply them. All getters are @Composable so they can read NewsTheme and call
 * valueWithWidthThresholds, which means they can only be read during composition.
 */
package com.evtara.media.news.android.ui.shared.feeditem.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.dralanor.compose.utils.valueWithWidthThresholds

sealed interface FeedItemLayoutType {
    /**
     * Defaults to true; SmallVerticalNoThumbnail is the only variant that returns false.
     */
    val hasThumbnail: Boolean
        @Composable
        get() = true
    /**
     * Defaults to false. Horizontal, SmallHorizontal and LeaderProfile return true, CrossPromotion
     * picks by width, and Headline and LargeVertical restate false.
     */
    val isHorizontal: Boolean
        @Composable
        get() = false
    /**
     * Defaults to true. Headline, Horizontal, LargeVertical, BigVertical and SmallHorizontal keep
     * this default; every other variant returns false.
     */
    val shouldShowStatus: Boolean
        @Composable
        get() = true
    /**
     * Null unless overridden; LeaderProfile is the only variant that supplies a span.
     */
    val gridSpanOverride: Int?
        @Composable
        get() = null
    /**
     * Null unless overridden; only Headline sets an alignment.
     */
    val textAlign: TextAlign?
        @Composable
        get() = null

    /**
     * Nullable because LargeVertical, BigVertical and CrossPromotion return null from one of their
     * width entries.
     */
    val titleLineLimit: Int?
        @Composable get

    val descriptionStyle: TextStyle
        @Composable get

    val titleStyle: TextStyle
        @Composable get

    /**
     * Defaults to 1f. Horizontal uses 0.5f, SmallHorizontal and LeaderProfile use 0.36f, and
     * CrossPromotion picks by width.
     */
    val imageHorizontalWeight: Float
        @Composable
        get() = 1f

    /**
     * Headline, BigVertical and LeaderProfile override this theme default.
     */
    val imageRatio: Float
        @Composable
        get() = NewsTheme.dimensions.defaultThumbnailImageRatio

    /**
     * Centered text with a title capped at four lines; its styles and image ratio vary by width.
     */
    data object Headline : FeedItemLayoutType {
        override val textAlign: TextAlign
            @Composable get() = TextAlign.Center

        override val isHorizontal: Boolean
            @Composable get() = false

        override val descriptionStyle: TextStyle
            @Composable get() = valueWithWidthThresholds(
                NewsTheme.dimensions.tablet10InchesPortrait to NewsTheme.typography.body1,
                0.dp to NewsTheme.typography.body2,
            )

        override val imageRatio: Float
            /**
             * Entries run from the widest threshold down to 0.dp. The landscape entry gives 3f,
             * the portrait entry gives 2.5f, and the 0.dp entry falls back to the theme ratio.
             */
            @Composable get() = valueWithWidthThresholds(
                NewsTheme.dimensions.tablet10InchesLandscape to 3f,
                NewsTheme.dimensions.tablet10InchesPortrait to 2.5f,
                0.dp to NewsTheme.dimensions.defaultThumbnailImageRatio,
            )

        override val titleLineLimit: Int
            @Composable get() = 4

        override val titleStyle: TextStyle
            @Composable get() = valueWithWidthThresholds(
                NewsTheme.dimensions.tablet10InchesPortrait to NewsTheme.typography.headline1,
                0.dp to NewsTheme.typography.headline3,
            )
    }

    /**
     * Row layout in which the image gets weight 0.5f.
     */
    data object Horizontal : FeedItemLayoutType {
        override val isHorizontal: Boolean
            @Composable get() = true

        override val imageHorizontalWeight: Float
            @Composable get() = 0.5f

        override val descriptionStyle: TextStyle
            @Composable get() = valueWithWidthThresholds(
                NewsTheme.dimensions.tablet10InchesPortrait to NewsTheme.typography.body1,
                0.dp to NewsTheme.typography.body2,
            )

        override val titleLineLimit: Int
            @Composable get() = 3

        override val titleStyle: TextStyle
            @Composable get() = valueWithWidthThresholds(
                NewsTheme.dimensions.tablet10InchesPortrait to NewsTheme.typography.headline1,
                0.dp to NewsTheme.typography.headline5,
            )
    }

    /**
     * Drops both the thumbnail and the status, with a two-line title.
     */
    data object SmallVerticalNoThumbnail : FeedItemLayoutType {
        override val hasThumbnail: Boolean
            @Composable get() = false

        override val shouldShowStatus: Boolean
            @Composable get() = false

        override val descriptionStyle: TextStyle
            @Composable get() = NewsTheme.typography.body2

        override val titleLineLimit: Int
            @Composable get() = 2

        override val titleStyle: TextStyle
            @Composable get() = NewsTheme.typography.headline5
    }

    /**
     * maxLines feeds titleLineLimit directly. As a data class, two Carousel instances with the
     * same maxLines compare equal.
     */
    data class Carousel(
        val maxLines: Int = DEFAULT_MAX_LINES,
    ) : FeedItemLayoutType {
        override val shouldShowStatus: Boolean
            @Composable get() = false

        override val descriptionStyle: TextStyle
            @Composable get() = NewsTheme.typography.body2

        override val titleLineLimit: Int
            @Composable get() = maxLines

        override val titleStyle: TextStyle
            @Composable get() = NewsTheme.typography.headline3
    }

    /**
     * Matches Carousel except that it uses the smaller headline5 title style; maxLines again
     * becomes the title line limit.
     */
    data class SmallVertical(
        val maxLines: Int = DEFAULT_MAX_LINES,
    ) : FeedItemLayoutType {
        override val shouldShowStatus: Boolean
            @Composable get() = false

        override val descriptionStyle: TextStyle
            @Composable get() = NewsTheme.typography.body2

        override val titleLineLimit: Int
            @Composable get() = maxLines

        override val titleStyle: TextStyle
            @Composable get() = NewsTheme.typography.headline5
    }

    /**
     * Column layout with a headline3 title and body1 description.
     */
    data object LargeVertical : FeedItemLayoutType {
        override val isHorizontal: Boolean
            @Composable get() = false

        override val descriptionStyle: TextStyle
            @Composable get() = NewsTheme.typography.body1

        override val titleLineLimit: Int?
            @Composable get() = valueWithWidthThresholds(
                NewsTheme.dimensions.tablet10InchesPortrait to 3,
                0.dp to null,
            )

        override val titleStyle: TextStyle
            @Composable get() = NewsTheme.typography.headline3
    }

    /**
     * Like LargeVertical but with the larger headline1 title and the theme's big thumbnail ratio.
     */
    data object BigVertical : FeedItemLayoutType {
        override val descriptionStyle: TextStyle
            @Composable get() = NewsTheme.typography.body1

        override val imageRatio: Float
            @Composable get() = NewsTheme.dimensions.bigThumbnailImageRatio

        override val titleLineLimit: Int?
            @Composable get() = valueWithWidthThresholds(
                NewsTheme.dimensions.tablet10InchesPortrait to 3,
                0.dp to null,
            )

        override val titleStyle: TextStyle
            @Composable get() = NewsTheme.typography.headline1
    }

    /**
     * Compact row in which the image gets weight 0.36f; the title limit is 3 at the landscape
     * threshold and 2 from 0.dp.
     */
    data object SmallHorizontal : FeedItemLayoutType {
        override val isHorizontal: Boolean
            @Composable get() = true

        override val imageHorizontalWeight: Float
            @Composable get() = 0.36f

        override val descriptionStyle: TextStyle
            @Composable get() = NewsTheme.typography.body2

        override val titleLineLimit: Int
            @Composable get() = valueWithWidthThresholds(
                NewsTheme.dimensions.tablet10InchesLandscape to 3,
                0.dp to 2,
            )

        override val titleStyle: TextStyle
            @Composable get() = NewsTheme.typography.headline5
    }

    /**
     * Row layout without status and with a fixed 4:3 image.
     */
    data object LeaderProfile : FeedItemLayoutType {
        override val isHorizontal: Boolean
            @Composable get() = true

        override val imageHorizontalWeight: Float
            @Composable get() = 0.36f

        override val descriptionStyle: TextStyle
            @Composable get() = NewsTheme.typography.body2

        override val imageRatio: Float
            @Composable get() = 4f / 3f

        override val shouldShowStatus: Boolean
            @Composable get() = false

        override val gridSpanOverride: Int
            /**
             * The landscape entry gives a span of 2 and the 0.dp entry gives 3.
             */
            @Composable get() = valueWithWidthThresholds(
                NewsTheme.dimensions.tablet10InchesLandscape to 2,
                0.dp to 3,
            )

        override val titleLineLimit: Int
            @Composable get() = valueWithWidthThresholds(
                NewsTheme.dimensions.tablet10InchesLandscape to 3,
                0.dp to 2,
            )

        override val titleStyle: TextStyle
            @Composable get() = NewsTheme.typography.headline5
    }

    /**
     * The four width-dependent getters below all use the same portrait threshold. At that entry
     * the card is a row with image weight 0.5f and a null title limit. At the 0.dp entry it is a
     * column with weight 1f and maxLines as the limit.
     */
    data class CrossPromotion(
        val maxLines: Int = DEFAULT_MAX_LINES,
    ) : FeedItemLayoutType {
        override val shouldShowStatus: Boolean
            @Composable get() = false

        override val descriptionStyle: TextStyle
            @Composable get() = NewsTheme.typography.body2

        override val imageHorizontalWeight: Float
            @Composable get() = valueWithWidthThresholds(
                NewsTheme.dimensions.tablet10InchesPortrait to 0.5f,
                0.dp to 1f,
            )

        override val isHorizontal: Boolean
            @Composable get() = valueWithWidthThresholds(
                NewsTheme.dimensions.tablet10InchesPortrait to true,
                0.dp to false,
            )

        override val titleLineLimit: Int?
            @Composable get() = valueWithWidthThresholds(
                NewsTheme.dimensions.tablet10InchesPortrait to null,
                0.dp to maxLines,
            )

        override val titleStyle: TextStyle
            @Composable get() = valueWithWidthThresholds(
                NewsTheme.dimensions.tablet10InchesPortrait to NewsTheme.typography.headline2,
                0.dp to NewsTheme.typography.headline5,
            )
    }

    companion object {
        /**
         * Shared SmallVertical built with the default two-line limit; it equals any
         * SmallVertical() by data class equality.
         */
        val smallVertical = SmallVertical()
        /**
         * Default title line cap used by the constructors of Carousel, SmallVertical and
         * CrossPromotion.
         */
        const val DEFAULT_MAX_LINES = 2
    }
}
