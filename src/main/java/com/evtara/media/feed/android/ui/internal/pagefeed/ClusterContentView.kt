/*
 * Lays out a cluster as a vertical stack: an optional heading, then a body whose view is picked
 * from six fixed arrangements by the cluster's layout value. Everything runs inside a
 * screen-dimensions scope. Each layout view gets the same content, a fresh full-width modifier and
 * the highlight flag, so the caller's modifier applies only to the outer column.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.feed.android.ui.internal.pagefeed.cluster.ClusterOneColumnOneExtraLargeView
import com.evtara.media.feed.android.ui.internal.pagefeed.cluster.ClusterThreeColumnOneExtraLargeFourLargeView
import com.evtara.media.feed.android.ui.internal.pagefeed.cluster.ClusterThreeColumnOneExtraLargeTwoLargeFourMediumView
import com.evtara.media.feed.android.ui.internal.pagefeed.cluster.ClusterTwoColumnOneExtraLargeFourMedium
import com.evtara.media.feed.android.ui.internal.pagefeed.cluster.ClusterTwoColumnOneExtraLargeTwoLargeView
import com.evtara.media.feed.android.ui.internal.pagefeed.cluster.ClusterTwoColumnTwoExtraLargeView
import com.evtara.media.feed.usecase.model.ClusterLayout
import com.evtara.media.feed.viewmodel.content.ClusterContent
import com.evtara.media.utils.ui.ScreenDimensionsProvider

// displays a cluster with its optional heading and the content for its layout
@Composable
internal fun ClusterContentView(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    isHighlighted: Boolean = false,
) {
    ScreenDimensionsProvider {
        // spacedBy only adds space between children, so the 16 dp gap appears only when a heading
        // is present; otherwise the body sits alone with no leading gap.
        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // The heading is read once into a local so the null check and the call below see the
            // same value and the compiler can smart-cast it.
            val heading = content.heading
            if (heading != null) {
                // The highlight flag becomes the heading's isLoading flag.
                FeedHeadingView(content = heading, isLoading = isHighlighted)
            }
            // The inner column wraps the chosen layout view as a single child, so the outer 16 dp
            // spacing falls only between the heading and the body.
            Column {
                // There is no else branch: each ClusterLayout value must have its own case here.
                when (content.layout) {
                    ClusterLayout.ONE_COLUMN_ONE_EXTRA_LARGE ->
                        ClusterOneColumnOneExtraLargeView(
                            content,
                            Modifier.fillMaxWidth(),
                            isHighlighted,
                        )

                    ClusterLayout.TWO_COLUMN_TWO_EXTRA_LARGE ->
                        ClusterTwoColumnTwoExtraLargeView(content, Modifier.fillMaxWidth(), isHighlighted)

                    ClusterLayout.TWO_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE ->
                        ClusterTwoColumnOneExtraLargeTwoLargeView(
                            content,
                            Modifier.fillMaxWidth(),
                            isHighlighted,
                        )

                    ClusterLayout.TWO_COLUMN_ONE_EXTRA_LARGE_FOUR_MEDIUM ->
                        ClusterTwoColumnOneExtraLargeFourMedium(
                            content,
                            Modifier.fillMaxWidth(),
                            isHighlighted,
                        )

                    ClusterLayout.THREE_COLUMN_ONE_EXTRA_LARGE_FOUR_LARGE ->
                        ClusterThreeColumnOneExtraLargeFourLargeView(content, Modifier.fillMaxWidth(), isHighlighted)

                    ClusterLayout.THREE_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE_FOUR_MEDIUM ->
                        ClusterThreeColumnOneExtraLargeTwoLargeFourMediumView(content, Modifier.fillMaxWidth(), isHighlighted)
                }
            }
        }
    }
}
