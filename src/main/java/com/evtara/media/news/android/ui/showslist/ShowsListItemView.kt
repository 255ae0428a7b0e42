/*
 * Renders one tappable entry of a shows list: a poster frame with a fixed aspect ratio above a
 * title. The item's isLoading flag drives the whole view. It turns off the click, picks between a
 * shimmer placeholder and the remote poster, and is passed on to the title view.
 */
package com.evtara.media.news.android.ui.showslist

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.components.LoadingTextView
import com.evtara.media.news.viewmodel.showslist.ShowsListItemContent
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage
import com.valentinilk.shimmer.shimmer

@Composable
fun ShowsListItemView(
    content: ShowsListItemContent,
    modifier: Modifier = Modifier,
) {
    // The click is enabled only when isLoading is false, so tapping a placeholder never runs
    // tapAction.
    Column(
        modifier = modifier.clickable(
            enabled = content.isLoading.not(),
            onClick = content.tapAction
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Size and clipping sit on the Crossfade itself, so the shimmer and the image fill the
        // same rounded frame and the layout keeps its height when the flag flips.
        Crossfade(
            targetState = content.isLoading,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(NewsTheme.dimensions.posterImageRatio)
                .clip(RoundedCornerShape(12.dp)),
            label = "ShowsListItemLoadingAnimation"
        ) { loading ->
            // Shows a shimmer placeholder while loading, otherwise the poster image
            @Composable
            fun posterOrShimmer() {
                if (loading) {
                    // The background supplies the base colour and the shimmer modifier animates
                    // over it.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(NewsTheme.colors.shimmerPrimary)
                            .shimmer()
                    )
                } else {
                    // Crop scales the poster to cover the whole frame and cuts off any overflow.
                    PilotRemoteImage(
                        remoteImage = content.remoteImage,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            posterOrShimmer()
        }

        // The title gets the same isLoading flag that drives the poster.
        LoadingTextView(content.title,
            content.isLoading,
            color = NewsTheme.colors.textPrimary,
            style = NewsTheme.typography.headline3)
    }
}
