/*
 * Renders one article or video feed item in Compose and picks its layout from FeedItemLayoutType.
 * Headline items get a centred stack of status, title, image, description and extra content.
 * Horizontal types put the image beside the title section, and all other types stack the image
 * above it. The image slot shows either a swipeable gallery, whose page is synced both ways with
 * the gallery's current index, or a thumbnail with optional play icon, status capsule and inline
 * player. The player plays only while it has a non-empty on-screen area and no interstitial is
 * shown.
 */
@file:OptIn(ExperimentalSharedTransitionApi::class)

package com.evtara.media.news.android.ui.shared.feeditem

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle

import ca.zenvazo.jasper.player.JasperPlayerState

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.player.PlayerView
import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.android.ui.shared.components.LocalInterstitialState
import com.evtara.media.news.android.ui.shared.components.NewsCapsuleTextView
import com.evtara.media.news.android.ui.shared.components.NewsLiveCapsule
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemAdditionalContentCenteredView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemDescriptionView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemLayoutType
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemStatusView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemStyle
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemThumbnailContainerView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemThumbnailView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemTitleSectionView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemTitleView
import com.evtara.media.news.android.ui.utils.LifecycleEffect
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContent
import com.evtara.media.news.viewmodel.feed.GalleryContent
import com.evtara.media.news.viewmodel.feed.VideoStatusIndicator
import com.evtara.media.news.viewmodel.player.PlayerContent
import com.evtara.media.player.android.rememberJasperPlayerState
import com.evtara.media.utils.extensions.horizontal
import com.evtara.media.utils.extensions.vertical
import com.evtara.media.utils.ui.LocalSharedTransitionScope
import com.evtara.media.utils.ui.rememberSharedContentState
import com.evtara.media.utils.ui.sharedBounds
import com.dralanor.compose.utils.valueWithWidthThresholds
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun ArticleVideoFeedContentView(
    content: ArticleVideoFeedContent,
    type: FeedItemLayoutType,
    style: FeedItemStyle,
    modifier: Modifier = Modifier,
    isPreview: Boolean = false,
    padding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
) {
    // Vertical padding and the accessibility replacement sit on the outer box. Horizontal padding
    // is applied before clickable in the inner box, so neither padding is part of the tap area.
    Box(
        modifier = modifier
            .padding(padding.vertical())
            .clearAndSetAccessibility(content.accessibilityInfo)
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(padding.horizontal())
            .clickable(onClick = content.tapAction)
        ) {
            // Headline is the only type routed to DetailsContent, which always passes false for
            // isPreview, so this composable's isPreview is ignored there.
            if (type == FeedItemLayoutType.Headline) {
                DetailsContent(
                    content,
                    type,
                    style
                )
            } else {
                // The row splits its width, after the 8dp gap, by weight. With
                // imageHorizontalWeight 0.4, the image gets 0.4 and the title section gets the
                // remaining 0.6.
                if (type.isHorizontal) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        ImageContainer(
                            content,
                            type,
                            modifier = Modifier.weight(type.imageHorizontalWeight)
                        )
                        FeedItemTitleSectionView(
                            content,
                            type,
                            style,
                            isPreview,
                            Modifier.weight(1 - type.imageHorizontalWeight)
                        )
                    }
                } else {
                    // Spacing drops to 6dp only when the type expects a status but the content has
                    // none; otherwise it is 10dp.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(if (type.shouldShowStatus && content.status == null) 6.dp else 10.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        ImageContainer(
                            content,
                            type
                        )
                        FeedItemTitleSectionView(
                            content,
                            type,
                            style,
                            isPreview
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the thumbnail with its overlays. When playerContent is non-null, a player is also emitted
 * after it in the caller's container.
 */
@Composable
private fun ImageBoxContent(
    content: ArticleVideoFeedContent,
    modifier: Modifier = Modifier
) {
    FeedItemThumbnailView(
        image = content.remoteImage,
        isLoading = content.isLoading,
        modifier = modifier,
        content = {
            content.playIcon?.also {
                // The play button is a 26dp circle. The shadow is drawn before clipping so it
                // stays visible outside the circle, and ContentScale.Inside avoids enlarging the
                // icon beyond its own size.
                Image(
                    painter = pilotImageResourcePainter(it.imageResource),
                    contentDescription = it.contentDescription,
                    modifier = Modifier
                        .size(26.dp)
                        .shadow(elevation = 4.dp, shape = CircleShape)
                        .clip(CircleShape)
                        .background(NewsTheme.colors.backgroundPlayButton),
                    contentScale = ContentScale.Inside
                )
            }

            content.statusIndicator?.also {
                // The status capsule is drawn only when the content has one, inside the
                // thumbnail's own content slot.
                StatusIndicator(indicator = it)
            }
        }
    )

    content.playerContent?.also { playerContent ->
        Box {
            PlayerContent(
                playerContent = playerContent,
                modifier = Modifier.fillMaxSize()
            )
            // This transparent box matches the player's size and sits above it, so taps go to the
            // item's tapAction instead of the player view.
            Box(modifier = Modifier
                .matchParentSize()
                .clickable(onClick = content.tapAction)
            )
        }
    }
}

/**
 * Emits nothing when the type has no thumbnail, so callers don't need to check hasThumbnail
 * themselves. The default shape is a 12dp rounded rectangle; DetailsContent overrides it.
 */
@Composable
private fun ImageContainer(
    content: ArticleVideoFeedContent,
    type: FeedItemLayoutType,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(12.dp),
) {
    if (type.hasThumbnail) {
        FeedItemThumbnailContainerView(
            type = type,
            shape = shape,
            modifier = modifier
        ) {
            // A gallery is only shown when it has more than one image
            val gallery = content.gallery?.takeIf { it.images.size > 1 }
            if (gallery != null) {
                GalleryContent(content = content, gallery = gallery)
            } else {
                ImageBoxContent(content)
            }
        }
    }
}

/**
 * Maps each indicator variant to a capsule. Duration and Loading share the timestamp colours, and
 * the loading flag is true only for Loading. Read uses the pill-over-image colours, and Live uses
 * the dedicated live capsule.
 */
@Composable
fun StatusIndicator(
    indicator: VideoStatusIndicator,
    modifier: Modifier = Modifier
) {
    when (indicator) {
        is VideoStatusIndicator.Duration, is VideoStatusIndicator.Loading -> {
            NewsCapsuleTextView(
                text = indicator.text,
                modifier = modifier,
                isLoading = indicator is VideoStatusIndicator.Loading,
                backgroundColor = NewsTheme.colors.backgroundTimestamp,
                textColor = NewsTheme.colors.textOnTag
            )
        }

        is VideoStatusIndicator.Live -> {
            NewsLiveCapsule(
                text = indicator.text,
                modifier = modifier
            )
        }

        is VideoStatusIndicator.Read -> {
            NewsCapsuleTextView(
                text = indicator.text,
                modifier = modifier,
                backgroundColor = NewsTheme.colors.backgroundPillOverImage,
                textColor = NewsTheme.colors.textOnPillOverImage
            )
        }
    }
}

@Composable
@DevicePreviews
fun VideoFeedItemContentViewPreview() {
    NewsThemePreview {
        articleVideoFeedContentPreview(it)
    }
}

/**
 * Keeps the pager and the gallery's currentIndex flow in step. Swipes are pushed into the gallery,
 * and index changes coming from the gallery scroll the pager.
 */
@Composable
fun GalleryContent(
    content: ArticleVideoFeedContent,
    gallery: GalleryContent,
    modifier: Modifier = Modifier
) {
    val currentIndex by gallery.currentIndex.collectAsState()
    // Held as a State and read through .value below, so the counter text recomposes whenever
    // counterLabel emits.
    var stringIndex = gallery.counterLabel.collectAsState()
    // initialPage is used only when the pager state is first created; later index changes arrive
    // through the effect keyed on currentIndex. pageCount reads the image list size each time it
    // is queried.
    val pagerState = rememberPagerState(
        initialPage = currentIndex,
        pageCount = { gallery.images.size }
    )

    // Restarts when the pager state or content changes. Each new currentPage is passed to
    // updateIndex, and collectLatest drops any handling still pending for an older page.
    LaunchedEffect(pagerState, content) {
        snapshotFlow { pagerState.currentPage }.collectLatest { page ->
            gallery.updateIndex(page)
        }
    }

    LaunchedEffect(currentIndex) {
        // This guard prevents a loop. After a swipe to page 1, if updateIndex makes currentIndex
        // 1, the pager is already on page 1 and no scroll is issued.
        if (pagerState.currentPage != currentIndex) {
            // scrollToPage suspends, so it runs in a child of this effect and is cancelled if
            // currentIndex changes again before it finishes.
            launch {
                pagerState.scrollToPage(currentIndex)
            }
        }
    }

    // TopEnd alignment places the page counter in the top-right corner over the pager.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopEnd) {
        // Taps on the pager call the gallery's onTap, not the item's tapAction. The overlay clip
        // is given only when a shared transition scope is present; otherwise it is null.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .matchParentSize()
                .clickable(onClick = gallery::onTap)
                .sharedBounds(
                    rememberSharedContentState("${gallery.uniqueId}-pager"),
                    clipInOverlayDuringTransition = LocalSharedTransitionScope.current?.run {
                        OverlayClip(RoundedCornerShape(12.dp))
                    },
                )
        ) { index ->
            FeedItemThumbnailView(
                image = gallery.images[index],
                isLoading = content.isLoading,
                modifier = Modifier.fillMaxSize(),
                sharedElementKey = gallery.uniqueIds[index],
                style = content.style
            )
        }

        // The counter uses its own shared-bounds key with zIndexInOverlay 1f, so it draws above
        // the pager during a transition. The outer 8dp padding offsets it from the corner, and the
        // inner padding sizes the rounded background around the text.
        Text(
            text = stringIndex.value,
            modifier = Modifier
                .padding(8.dp)
                .sharedBounds(
                    rememberSharedContentState("${gallery.uniqueId}-counter"),
                    zIndexInOverlay = 1f
                )
                .clip(RoundedCornerShape(12.dp))
                .background(NewsTheme.colors.backgroundGalleryCounter)
                .padding(horizontal = 6.dp, vertical = 1.dp),
            color = NewsTheme.colors.textOnGalleryCounter,
            style = NewsTheme.typography.button
        )
    }
}

/**
 * Builds the headline layout. padding defaults to zero and the Headline path passes none, so
 * nestedPadding adds no space unless a caller supplies it.
 */
@Composable
private fun DetailsContent(
    content: ArticleVideoFeedContent,
    type: FeedItemLayoutType,
    style: FeedItemStyle,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
) {
    val nestedPadding = Modifier.padding(padding)
    // The threshold table pairs tablet10InchesPortrait with 12dp rounded corners and 0.dp with a
    // square shape, so the image is square-edged on entries below the tablet width.
    val imageContainerShape = NewsTheme.dimensions.let { dimensions ->
            valueWithWidthThresholds(
                dimensions.tablet10InchesPortrait to RoundedCornerShape(12.dp),
                0.dp to RectangleShape
            )
        }
    // Uses the same thresholds for padding. The tablet entry keeps nestedPadding, and the 0.dp
    // entry uses a bare Modifier so the image gets no side padding.
    val imageContainerPadding = nestedPadding.let {
            valueWithWidthThresholds(
                NewsTheme.dimensions.tablet10InchesPortrait to it,
                0.dp to Modifier
            )
        }

    // Children are centred horizontally with 12dp between them, in the order status, title, image,
    // description, then additional content.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        FeedItemStatusView(
            content.status,
            type,
            nestedPadding
        )

        FeedItemTitleView(
            content,
            type,
            style,
            false,
            nestedPadding
        )

        ImageContainer(
            content,
            type,
            modifier = imageContainerPadding,
            shape = imageContainerShape
        )

        FeedItemDescriptionView(
            content,
            type,
            style,
            false,
            nestedPadding
        )

        FeedItemAdditionalContentCenteredView(
            content,
            style,
            false,
            nestedPadding
        )
    }
}

/**
 * Hosts the inline video. Whether it plays follows its on-screen area and the interstitial state,
 * and the first time it reaches PLAYING it is set up with captions on and overlays and controls
 * off.
 */
@Composable
fun PlayerContent(
    playerContent: PlayerContent,
    modifier: Modifier = Modifier,
) {
    val playerState = rememberJasperPlayerState()
    val interstitialState = LocalInterstitialState.current

    // Both flags are remembered for this composition only. isItemVisible is written by
    // onGloballyPositioned below, and captionsActivated makes the PLAYING setup run once.
    var isItemVisible by remember { mutableStateOf(false) }
    var captionsActivated by remember { mutableStateOf(false) }

    // The snapshotFlow below emits only when its pair changes, and a pause and resume of the
    // lifecycle leaves that pair the same. This handler therefore restarts playback on resume when
    // the item is visible and no interstitial is shown.
    LifecycleEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME && isItemVisible && !interstitialState.isVisible) {
            playerState.jasperMobilePlayerView?.play()
        }
    }

    // We play/pause the player when:
    // - The player is becoming visible/hidden (based on whether its bounds in the root are non-empty)
    // - The interstitial overlay is shown/hidden
    // A change of either state re-evaluates whether the video plays or pauses.
    LaunchedEffect(interstitialState) {
        // The first emission is the initial pair, normally (false, …), which issues a pause. Each
        // call is skipped while jasperMobilePlayerView is null.
        snapshotFlow {
            Pair(isItemVisible, interstitialState.isVisible)
        }.collect { (isItemVisible, isInterstitialVisible) ->
            if (isItemVisible && !isInterstitialVisible) {
                playerState.jasperMobilePlayerView?.play()
            } else {
                playerState.jasperMobilePlayerView?.pause()
            }
        }
    }

    // The first time the player reaches PLAYING, pause it if the item isn't visible,
    // then turn closed captions on and disable overlays and controls.
    LaunchedEffect(playerState){
        // Only emissions of PLAYING matter. Once captionsActivated is set, later PLAYING states
        // leave captions, overlays and controls as they are.
        snapshotFlow {
            playerState.playerState
        }.collect { state ->
            if (!captionsActivated && state == JasperPlayerState.PLAYING) {
                if (!isItemVisible) {
                    playerState.jasperMobilePlayerView?.pause()
                }
                playerState.jasperMobilePlayerView?.setClosedCaptionsActive(true)
                playerState.jasperMobilePlayerView?.setOverlaysAndControlsDisabled(true)
                captionsActivated = true
            }
        }
    }

    PlayerView(
        playerContent,
        playerState,
        false,
        modifier
            .onGloballyPositioned { coordinates ->
                val bounds = coordinates.boundsInRoot()
                // boundsInRoot is clipped by ancestors, so a player fully clipped to zero height,
                // such as a 300×0 rect, counts as hidden. That flips the pair in the flow above
                // and pauses playback.
                isItemVisible = bounds.height > 0f && bounds.width > 0f
            }
    )
}
