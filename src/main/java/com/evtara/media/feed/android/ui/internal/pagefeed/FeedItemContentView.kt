/*
 * Renders one feed item as a tappable card, laid out as a row or a column according to the item's
 * distribution style. Both layouts show an optional promo image next to or above a text body. The
 * isDisabled flag turns off the click and puts loading placeholders over the image and text. The
 * row replaces its accessibility with the item's own accessibility data. The column merges its
 * children into one node described by applyContentAccessibility, and hides the image and text
 * children so only that merged description is announced.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.evtara.media.feed.android.ui.LocalClusterWidgetViewFactory
import com.evtara.media.feed.android.ui.internal.modifier.aspectRatio
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.ClusterWidget
import com.evtara.media.feed.viewmodel.content.FeedItemContent
import com.evtara.media.feed.viewmodel.content.FeedItemDistribution
import com.evtara.media.feed.viewmodel.content.FeedItemStyles
import com.evtara.media.utils.extensions.loadingPlaceholder
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility

/**
 * Both branches add the same clickable wired to content.navigationAction, and a disabled item
 * passes enabled = false so taps are ignored. Only the vertical layout receives wide, so a wide
 * widget is never drawn in the horizontal distribution.
 */
@Composable
@Suppress("LongMethod")
internal fun FeedItemContentView(
    content: FeedItemContent,
    styles: FeedItemStyles,
    modifier: Modifier = Modifier,
    wide: ClusterWidget.Wide? = null,
    isDisabled: Boolean = false
) {
    when (styles.itemDistributionOrDefault) {
        FeedItemDistribution.HORIZONTAL -> FeedItemContentHorizontal(
            content = content,
            styles = styles,
            modifier = modifier.clickable(
                enabled = !isDisabled,
                onClick = content.navigationAction
            ),
            isDisabled = isDisabled
        )
        FeedItemDistribution.VERTICAL -> FeedItemContentVertical(
            content = content,
            styles = styles,
            wide = wide,
            modifier = modifier.clickable(
                enabled = !isDisabled,
                onClick = content.navigationAction
            ),
            isDisabled = isDisabled
        )
    }
}

@Composable
internal fun FeedItemContentHorizontal(
    content: FeedItemContent,
    styles: FeedItemStyles,
    modifier: Modifier,
    isDisabled: Boolean
) {
    // The accessibility is cleared and reset on the caller's modifier, so it applies to the whole
    // row, including the click added by FeedItemContentView.
    val accessibilityModifier = modifier
        .clearAndSetAccessibility(content.accessibility)

    Row(
        modifier = accessibilityModifier,
        horizontalArrangement = Arrangement.spacedBy(
            valueWithWidthThresholds(
                FeedTheme.dimensions.tablet10InchesPortrait to 16.dp,
                0.dp to 8.dp
            )
        ),
        verticalAlignment = Alignment.Top
    ) {
        // The image and text split the row by weight: with imageHorizontalWeightOrDefault at 0.4,
        // the image gets 0.4 and the text 0.6. With no promo image, the text is the only weighted
        // child, so it takes the full width. A non-null styles.imageAspectRatio overrides the
        // image's own ratio.
        content.promoImage?.let { promoImage ->
            FeedItemPromoImage(
                promoImage,
                styles,
                modifier = Modifier
                    .weight(styles.imageHorizontalWeightOrDefault)
                    .aspectRatio(styles.imageAspectRatio ?: promoImage.image.aspectRatio)
                    .clip(RoundedCornerShape(FeedTheme.dimensions.imageCornerRadius))
                    .loadingPlaceholder(
                        isLoading = isDisabled,
                        color = FeedTheme.colors.onPrimaryBackground
                    ),
                contentScale = ContentScale.Fit
            )
        }

        FeedItemTextBody(
            content,
            styles,
            modifier = Modifier.weight(1f - styles.imageHorizontalWeightOrDefault),
            isLoading = isDisabled
        )
    }
}

@Composable
internal fun FeedItemContentVertical(
    content: FeedItemContent,
    styles: FeedItemStyles,
    wide: ClusterWidget.Wide?,
    modifier: Modifier,
    isDisabled: Boolean
) {
    Column(
        modifier = modifier.semantics(mergeDescendants = true) {
            applyContentAccessibility(content = content, semantics = this)
        },
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The inner column is clipped to the image corner radius, so the wide widget and the image
        // below it share one rounded outline.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(FeedTheme.dimensions.imageCornerRadius)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The wide widget appears only when the item is enabled and wide is given; while
            // loading, only the placeholder image shows. Its border rounds only the top corners.
            if (!isDisabled && wide != null) {
                @Suppress("ModifierParameterInApplier")
                LocalClusterWidgetViewFactory.current.Widget(
                    content = wide.content,
                    modifier = Modifier
                        .background(FeedTheme.colors.secondaryBackground)
                        .border(
                            width = 1.dp,
                            color = FeedTheme.colors.primaryBorder,
                            shape = RoundedCornerShape(
                                topStart = FeedTheme.dimensions.imageCornerRadius,
                                topEnd = FeedTheme.dimensions.imageCornerRadius
                            )
                        )
                )
            }

            // The image's semantics are hidden so it adds nothing to the merged description set on
            // the outer column.
            content.promoImage?.let { promoImage ->
                FeedItemPromoImage(
                    promoImage,
                    styles,
                    modifier = Modifier
                        .semantics(mergeDescendants = false) {
                            hidePromoImageSemantics(this)
                        }
                        .fillMaxWidth()
                        .aspectRatio(styles.imageAspectRatio ?: promoImage.image.aspectRatio)
                        .loadingPlaceholder(
                            isLoading = isDisabled,
                            color = FeedTheme.colors.onPrimaryBackground
                        ),
                    contentScale = ContentScale.Fit
                )
            }
        }

        // The text body is hidden for the same reason, so a screen reader reads
        // content.accessibility instead of the raw text.
        FeedItemTextBody(
            content,
            styles,
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    hideTextBodySemantics(this)
                }
                .fillMaxWidth(),
            isLoading = isDisabled
        )
    }
}

/**
 * isTraversalGroup is set even when content.accessibility is null. In that case no description or
 * click label is set. A null label becomes an empty description, and the hint is registered as the
 * click label with a null action.
 */
private fun applyContentAccessibility(
    content: FeedItemContent,
    semantics: SemanticsPropertyReceiver
) {
    semantics.isTraversalGroup = true
    content.accessibility?.let { accessibility ->
        semantics.contentDescription = accessibility.label.orEmpty()
        semantics.onClick(accessibility.hint, null)
    }
}

/**
 * hidePromoImageSemantics and hideTextBodySemantics have identical bodies.
 */
private fun hidePromoImageSemantics(
    semantics: SemanticsPropertyReceiver
) {
    semantics.hideFromAccessibility()
}

private fun hideTextBodySemantics(
    semantics: SemanticsPropertyReceiver
) {
    semantics.hideFromAccessibility()
}
