/*
 * Shows a horizontally scrolling row of video items on a dark background. Each item puts a rounded
 * 16:9 thumbnail, with a play icon and an info badge overlaid at its bottom-left corner, to the
 * left of a title of up to three lines. The list and each item observe their view models, so they
 * recompose when those view models publish changes.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.components.AcSizedImage
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.evtara.media.articles.viewmodel.video.AcVideoItemViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDLazyRow
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText

@Composable
internal fun ArticleVideoPlayList(model: VMDListViewModel<AcVideoItemViewModel>, modifier: Modifier = Modifier) {
    // Reading through the observed delegate makes this composable recompose when the list view
    // model changes, rather than only when a new model is passed in.
    val listViewModel: VMDListViewModel<AcVideoItemViewModel> by model.observeAsState()
    // The 24dp horizontal content padding insets the first and last items without clipping them
    // while scrolling, and the items are 16dp apart.
    VMDLazyRow(
        viewModel = listViewModel,
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier.background(ArticleTheme.colors.darkBackground)
    ) {
        // Each list element is drawn by ArticleVideoItem below.
        ArticleVideoItem(it)
    }
}

@Composable
internal fun ArticleVideoItem(model: AcVideoItemViewModel, modifier: Modifier = Modifier) {
    // Every field read below comes from this observed value, so a change to the item view model
    // redraws the thumbnail, badge and title.
    val videoItem: AcVideoItemViewModel by model.observeAsState()
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // The clip rounds the thumbnail and its overlay together, because the overlay is drawn
        // inside the same Box.
        Box(
            modifier = Modifier.clip(RoundedCornerShape(6.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            AcSizedImage(
                model = videoItem.image,
                modifier = Modifier.fillMaxHeight().aspectRatio(16f / 9),
            )
            // The overlay sits at the thumbnail's bottom-left corner, inset 8dp horizontally and
            // 10dp vertically.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(horizontal = 8.dp, vertical = 10.dp)
            ) {
                com.evtara.media.articles.ui.vmd.HiddenAsGone(videoItem.playIcon) {
                    VMDImage(viewModel = videoItem.playIcon,
                        modifier = Modifier.size(24.dp))
                }
                // The background comes before the padding, so the rounded badge colour also covers
                // the 4dp inner padding. The 10sp line height, below the 12sp font size, keeps the
                // badge short.
                VMDText(viewModel = videoItem.infoText,
                    modifier = Modifier
                        .background(ArticleTheme.colors.backgroundOnImage, RoundedCornerShape(4.dp))
                        .padding(4.dp),
                    color = ArticleTheme.colors.onBackgroundOnImage,
                    style = ArticleTheme.typography.primary,
                    fontSize = 12.sp,
                    lineHeight = 10.sp)
            }
        }
        // Long titles are cut to three lines and end in an ellipsis.
        VMDText(viewModel = videoItem.title,
            fontSize = 14.sp,
            lineHeight = 18.sp,
            style = ArticleTheme.typography.alternateBold,
            color = ArticleTheme.colors.onDarkBackground,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis)
    }
}
