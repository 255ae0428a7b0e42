/*
 * Draws a static skeleton of the article home screen while content loads: a full-width hero block,
 * then a rounded panel with five indicator dots, two title bars, a short button-sized bar, a
 * caption bar and fifty text lines. Every placeholder uses one shared shimmer state, so all of
 * them animate together. Nothing is read from data, and the layout never changes between calls.
 * The caller's modifier goes only on the outer scrolling Column.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

@Composable
internal fun ArticleLoadingView(
    modifier: Modifier = Modifier
) {

    val theme = ArticleTheme
    // Window bounds measure the sweep against the whole window rather than each box. Because one
    // state is passed to every shape, the dots, bars and lines show a single band moving across
    // the screen instead of each running its own animation.
    val shimmerState = rememberShimmer(ShimmerBounds.Window)

    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Modifiers before shimmer are not animated and those after it are. So the
        // primaryBackground fill stays still underneath, and only the primaryShimmer layer drawn
        // after it pulses.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heroCarouselModifier()
                .background(theme.colors.primaryBackground)
                .shimmer(shimmerState)
                .background(theme.colors.primaryShimmer)
        )

        // Offset moves where this panel is placed but not the space it takes in the parent Column.
        // A negative carouselOffset would therefore slide the rounded top edge over the hero block
        // without pulling the rest of the layout up.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .offset(
                    y = theme.dimensions.carouselOffset
                )
                .background(
                    color = theme.colors.primaryBackground,
                    shape = RoundedCornerShape(
                        topStart = theme.dimensions.contentRoundedCorners,
                        topEnd = theme.dimensions.contentRoundedCorners
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // widthIn caps the content on wide screens, and the parent's CenterHorizontally
            // centers that capped column inside the full-width panel.
            Column(
                modifier = Modifier
                    .widthIn(max = theme.dimensions.contentMaxWidth)
                    .padding(horizontal = theme.dimensions.horizontalMargin),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // spacedBy with a centre alignment packs the dots together in the middle of the
                // row. Their total width is five times pageIndicatorSize plus four times
                // pageIndicatorSpacing.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = theme.dimensions.pageIndicatorPaddingTop
                        ),
                    horizontalArrangement = Arrangement.spacedBy(
                        space = theme.dimensions.pageIndicatorSpacing,
                        alignment = Alignment.CenterHorizontally
                    ),
                    verticalAlignment = Alignment.Top
                ) {

                    repeat(5) {

                        // The clip comes before shimmer and background, so both are cut to a
                        // circle.
                        Box(
                            modifier = Modifier
                                .clip(CircleShape)
                                .shimmer(shimmerState)
                                .background(theme.colors.primaryShimmer)
                                .size(theme.dimensions.pageIndicatorSize)
                        )

                    }

                }

                // Padding is applied before height, so the top gap sits outside the shimmering
                // area. The box is 16dp plus titlePaddingTop tall, but only the 16dp bar shimmers.
                Box(
                    modifier = Modifier
                        .padding(
                            top = theme.dimensions.titlePaddingTop
                        )
                        .fillMaxWidth()
                        .height(16.dp)
                        .shimmer(shimmerState)
                        .background(theme.colors.primaryShimmer)
                )

                Box(
                    modifier = Modifier
                        .padding(
                            top = 8.dp
                        )
                        .fillMaxWidth()
                        .height(16.dp)
                        .shimmer(shimmerState)
                        .background(theme.colors.primaryShimmer)
                )

                Box(
                    modifier = Modifier
                        .padding(
                            top = 8.dp
                        )
                        .size(
                            width = 104.dp,
                            height = 24.dp
                        )
                        .shimmer(shimmerState)
                        .background(theme.colors.primaryShimmer)
                )

                // This box takes 20 + 8 + 16 = 44dp of height, but only the 128 by 8dp bar in the
                // middle is drawn.
                Box(
                    modifier = Modifier
                        .padding(
                            top = 20.dp,
                            bottom = 16.dp
                        )
                        .size(
                            width = 128.dp,
                            height = 8.dp,
                        )
                        .shimmer(shimmerState)
                        .background(theme.colors.primaryShimmer)
                )

                // Each line takes 8dp of padding plus an 8dp bar, so fifty lines add 800dp. The
                // outer verticalScroll lets this content scroll past the viewport instead of being
                // cut off.
                repeat(50) {

                    Box(
                        modifier = Modifier
                            .padding(
                                top = 8.dp
                            )
                            .fillMaxWidth()
                            .height(8.dp)
                            .shimmer(shimmerState)
                            .background(theme.colors.primaryShimmer)
                    )

                }

            }

        }

    }

}
