/*
 * Renders a swipeable image gallery from a view model. The outer composable observes the gallery
 * state, builds a pager sized to its image list, reports each settled page back to the model and
 * draws each page with the per-image composable. With more than one image, swiping is enabled,
 * every page gets a fixed 16:9 box and a page counter is shown. A fullscreen gallery view is
 * composed in every case from the model's fullscreen state. Each image page is clickable unless
 * accessibility content is active, and carries a four-line description.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImagePainter
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.evtara.media.articles.viewmodel.image.AcGalleryImageViewModel
import com.evtara.media.articles.viewmodel.image.AcPreviewableGalleryImageViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText
import kotlinx.coroutines.flow.collectLatest

@Composable
fun AcPreviewableGalleryImageView(
    model: AcPreviewableGalleryImageViewModel,
    modifier: Modifier = Modifier,
    onState: ((state: AsyncImagePainter.State) -> Unit)? = null,
) {
    val state by model.observeAsState()
    // The page count lambda reads the observed list, so the pager's page count follows the current
    // number of images.
    val pagerState = rememberPagerState { state.images.size }

    // Keyed on the pager state, so one collector runs for the pager's lifetime. snapshotFlow also
    // emits the starting page, so the model hears index 0 at launch, and collectLatest cancels a
    // pending handler when the page changes again.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collectLatest {
            state.onSelectedIndexImage(it)
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            beyondViewportPageCount = 1,
            userScrollEnabled = state.images.size > 1
        ) { page ->
            AcGalleryImageView(
                model = state.images[page],
                hasMultipleImages = state.images.size > 1,
                modifier = Modifier.fillMaxWidth(),
                onState = onState
            )
        }
        if (state.images.size > 1) {
            AcPagerCountView(
                pagerState = pagerState,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }

    // Called after the Column rather than inside it, so it takes no part in the column's 8dp
    // spacing or start alignment.
    AcFullscreenGalleryImageView(state.fullScreenGalleryImage)
}

@Composable
fun AcGalleryImageView(
    model: AcGalleryImageViewModel,
    hasMultipleImages: Boolean,
    modifier: Modifier = Modifier,
    onState: ((state: AsyncImagePainter.State) -> Unit)? = null,
) {
    val state by model.observeAsState()
    val isAccessibilityContentActive = rememberAcAccessibilityState(state)

    Column(
        modifier = if (isAccessibilityContentActive) {
            modifier
        } else {
            modifier.clickable(onClick = state.actionBlock)
        },
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        BoxWithConstraints {
            // 16:9 height based on the available width
            val finalHeight = maxWidth / 1.7777778f
            Box(
                modifier = if (hasMultipleImages) {
                    Modifier.fillMaxWidth().height(finalHeight)
                } else {
                    Modifier.fillMaxWidth()
                },
                contentAlignment = Alignment.Center
            ) {
                // ContentScale.Inside only scales an image down, never up, so a small image stays
                // centered inside the box.
                AcSizedImage(
                    model = state.image,
                    anchor = listOf(Anchor.WIDTH),
                    onState = onState,
                    contentScale = ContentScale.Inside
                )
            }
        }

        HiddenAsGone(state.description) {
            // Description is excluded from accessibility semantics
            val descriptionModifier = Modifier
                .fillMaxWidth()
                .clearAndSetSemantics { }
            VMDText(
                modifier = descriptionModifier,
                model = state.description,
                color = ArticleTheme.colors.primaryText,
                fontSize = 12.sp,
                maxLines = 4,
                minLines = 4,
                textStyle = ArticleTheme.typography.primary,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
