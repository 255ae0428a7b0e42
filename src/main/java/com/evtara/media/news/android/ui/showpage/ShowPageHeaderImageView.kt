/*
 * Shows a show page's header image from a state flow: a shimmering placeholder while loading, then
 * the remote image once data arrives. Both branches use the caller's modifier, full width and the
 * theme's thumbnail aspect ratio.
 */
package com.evtara.media.news.android.ui.showpage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.showpage.HeaderImageContent
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage
import com.valentinilk.shimmer.shimmer

import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun ShowPageHeaderImageView(
    viewModel: StateFlow<HeaderImageContent>,
    modifier: Modifier = Modifier
) {
    // Collecting as state makes the view recompose whenever the flow emits a new header state.
    val headerImageContent: HeaderImageContent by viewModel.collectAsState()
    // Binding the delegated value to a local lets the Data branch smart cast and read its image.
    when (val viewModelOutput = headerImageContent) {
        is HeaderImageContent.Loading -> {
            // The placeholder has the loaded image's size, so the layout does not shift when the
            // image arrives.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .aspectRatio(NewsTheme.dimensions.defaultThumbnailImageRatio)
                    .background(NewsTheme.colors.shimmerPrimary)
                    .shimmer()
            )
        }
        is HeaderImageContent.Data -> {
            PilotRemoteImage(
                viewModelOutput.image,
                modifier = modifier
                    .fillMaxWidth()
                    .aspectRatio(NewsTheme.dimensions.defaultThumbnailImageRatio)
            )
        }
    }
}
