/*
 * Renders one gallery page as a vertical scroll: a swipeable image pager with a page-counter badge
 * on top, then a details panel with the title, optional description and date, and related
 * galleries. The pager and the content's currentImageIndex flow stay in step both ways: swipes go
 * out through onPageChange, and outside index changes scroll the pager. Images and the counter
 * carry shared-element keys (the image id, and galleryId plus "-counter") so transitions can match
 * them with the same keys elsewhere. The width helpers cap content width from the window height,
 * so a gallery-ratio image fits within a set fraction of the screen height.
 */
@file:OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)

package com.evtara.media.articles.ui.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageContent
import com.dralanor.pilot.components.ui.coil3.PilotResizableRemoteImage as PilotResizableRemoteImageView
import com.evtara.media.utils.ui.rememberSharedContentState
import com.evtara.media.utils.ui.sharedBounds
import com.evtara.media.utils.ui.sharedElement
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.dralanor.compose.utils.RoundedCornerShapeTop
import com.dralanor.compose.utils.extensions.clickable

@Composable
@Suppress("LongMethod")
fun GalleryPageContent(
    content: AcGalleryPageContent.Content,
    onPageChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
) {
    // The column and the offset of the image box below both read this one state.
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier.verticalScroll(scrollState)
            .padding(values)
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .offset {
                    // Moving the box down by exactly the scrolled amount cancels the column's
                    // scroll, so the pager stays still while the later-drawn details panel slides
                    // up over it.
                    IntOffset(x = 0, y = scrollState.value)
                }
                .clickable(content.imageTapAction),
            contentAlignment = Alignment.TopStart
        ) {
            galleryPager(
                content = content,
                onPageChange = onPageChange,
                modifier = Modifier.fillMaxWidth()
            )
            PageCounter(
                content = content,
                modifier = Modifier.align(Alignment.TopEnd)
                    .padding(horizontal = 32.dp, vertical = 8.dp)
                    .sharedBounds(rememberSharedContentState("${content.galleryId}-counter"), zIndexInOverlay = 1f)
                    .clip(RoundedCornerShape(12.dp))
            )
        }
        // Pairs each width threshold with a shape: rounded top corners from the tablet threshold
        // up, a plain rectangle from 0dp.
        val cornerShape = valueWithWidthThresholds(
            ArticleTheme.dimensions.tablet10InchesPortrait to RoundedCornerShapeTop(8.dp),
            0.dp to RectangleShape
        )
        // The dark background sits before the clip and is unshaped, so it fills the spots outside
        // the rounded corners instead of letting the image show through.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = ArticleTheme.colors.darkBackground)
                .background(color = ArticleTheme.colors.primaryBackground, shape = cornerShape)
                .clip(cornerShape),
            contentAlignment = Alignment.TopStart
        ) {
            // Caps the width first, then centres the capped column; padding is added only when no
            // cap applies.
            galleryDetails(
                content = content,
                modifier = Modifier
                    .galleryContentWidthModifier()
                    .align(Alignment.Center)
                    .galleryContentPaddingModifier()
            )
        }
    }
}

@Composable
private fun galleryImage(
    image: AcGalleryPageContent.Image,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The aspect ratio sets the height from the capped width, so every page has the same
        // height whatever the image size.
        PilotResizableRemoteImageView(
            image.image,
            modifier = Modifier.galleryContentWidthModifier()
                .aspectRatio(ArticleTheme.dimensions.galleryAspectRatio)
                .sharedElement(rememberSharedContentState(image.id))
                .background(ArticleTheme.colors.darkBackground),
        )
    }
}

@Composable
@Suppress("LongMethod")
private fun galleryDetails(
    content: AcGalleryPageContent.Content,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = content.title,
            modifier = Modifier.padding(top = 14.dp)
                .semantics { heading() },
            color = ArticleTheme.colors.primaryText,
            fontSize = 32.sp,
            style = ArticleTheme.typography.alternateBold
        )
        // A null description, and the date below it, are skipped entirely, not shown as empty
        // text.
        content.description?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 8.dp),
                color = ArticleTheme.colors.primaryText,
                fontSize = 16.sp,
                style = ArticleTheme.typography.primary
            )
        }
        content.publishedDate?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 16.dp),
                color = ArticleTheme.colors.primaryText,
                fontSize = 16.sp,
                style = ArticleTheme.typography.primary
            )
        }
        // The divider, the heading and the list appear only together, when relatedGalleries is
        // non-null.
        content.relatedGalleries?.let { relatedGalleries ->
            HorizontalDivider(
                modifier = Modifier.padding(top = 24.dp),
                thickness = 1.dp,
                color = ArticleTheme.colors.borderPrimary
            )
            Text(
                text = relatedGalleries.title,
                modifier = Modifier.fillMaxWidth()
                    .padding(top = 24.dp)
                    .semantics { heading() },
                color = ArticleTheme.colors.primary,
                fontSize = 24.sp,
                style = ArticleTheme.typography.alternateBold,
                lineHeight = 32.sp
            )
            RelatedGalleries(
                content =  relatedGalleries,
                modifier = Modifier.fillMaxWidth()
                    .padding(top = 16.dp)
            )
        }
    }
}

@Composable
private fun galleryPager(
    content: AcGalleryPageContent.Content,
    modifier: Modifier = Modifier,
    onPageChange: (Int) -> Unit
) {
    // initialPage is only used when the pager state is first created; later index changes go
    // through the effect below.
    val pageIndex by content.currentImageIndex.collectAsState()
    val pagerState = rememberPagerState(
        initialPage = pageIndex,
        pageCount = { content.images.size }
    )
    // Keyed on pagerState, so there is a single collector. snapshotFlow emits the current page at
    // once, so onPageChange also receives the starting page, not only swipes.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collectLatest { newPage ->
            onPageChange(newPage)
        }
    }
    // Runs again each time the flow's index changes. The inequality check stops a loop: a swipe
    // reports page 3, the flow echoes 3, and the pager is already on 3, so nothing scrolls.
    LaunchedEffect(pageIndex) {
        if (pagerState.currentPage != pageIndex) {
            launch {
                // scrollToPage jumps without animation.
                pagerState.scrollToPage(pageIndex)
            }
        }
    }
    // One page on each side of the visible one is composed ahead of time, so neighbouring images
    // start loading before a swipe.
    HorizontalPager(
        pagerState,
        modifier = modifier,
        beyondViewportPageCount = 1
    ) { index ->
        galleryImage(content.images[index], modifier = Modifier.fillMaxWidth())
    }
}

@Composable
private fun PageCounter(content: AcGalleryPageContent.Content, modifier: Modifier = Modifier) {
    // pageNumber is shown as the flow delivers it; this composable formats nothing.
    val pageNumber by content.pageNumber.collectAsState()
    Text(
        modifier = modifier.background(
            color = Color.Black.copy(alpha = 0.85f),
            shape = RoundedCornerShape(12.dp)
        ).padding(
            horizontal = 8.dp,
            vertical = 4.dp
        ),
        text = pageNumber,
        color = ArticleTheme.colors.onDarkBackground,
        fontSize = 14.sp,
        style = ArticleTheme.typography.alternateBold
    )
}

/**
 * Width of an image with the gallery aspect ratio whose height is the set fraction of window
 * height, minus 16dp on each side. For example, an 800dp-tall window with a 0.6 ratio and a 1.5
 * aspect ratio gives 800 × 0.6 × 1.5 − 32 = 688dp.
 */
@Composable
fun galleryContentMaxWidth(): Dp {
    val configuration = LocalWindowInfo.current
    val availableHeight = with(LocalDensity.current) { configuration.containerSize.height.toDp() }
    val maxContentHeight = availableHeight * ArticleTheme.dimensions.galleryMaxHeightRatio
    return maxContentHeight * ArticleTheme.dimensions.galleryAspectRatio - (16.dp * 2)
}

@Composable
fun Modifier.galleryContentPaddingModifier(): Modifier {
    val maxContentWidth = galleryContentMaxWidth()
    val configuration = LocalWindowInfo.current
    val availableWidth = with(LocalDensity.current) { configuration.containerSize.width.toDp() } - (16.dp * 2)
    return then(
        if (maxContentWidth >= availableWidth) {
            Modifier.padding(horizontal = 16.dp)
        } else {
            Modifier
        }
    )
}

@Composable
fun Modifier.galleryContentWidthModifier(): Modifier {
    val maxContentWidth = galleryContentMaxWidth()
    val configuration = LocalWindowInfo.current
    val availableWidth = with(LocalDensity.current) { configuration.containerSize.width.toDp() } - (16.dp * 2)
    return then(
        if (maxContentWidth < availableWidth) {
            Modifier.widthIn(max = maxContentWidth)
        } else {
            Modifier.fillMaxWidth()
        }
    )
}
