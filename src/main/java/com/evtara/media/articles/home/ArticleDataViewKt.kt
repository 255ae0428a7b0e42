/*
 * Renders an article screen in Compose and, when a video is selected, lays a draggable video
 * player over it. The root Box stacks three layers: a blurred thumbnail, a scrolling column with
 * the hero carousel, video playlist and content sheet, and the player on top. Three values drive
 * the layout together: the shared scrollState, the miniplayer swipe state and isVideoExpanded.
 * Near the top of the page, nested scroll hands gestures to the swipe state, and the swipe offset
 * then shifts the content and sizes or slides the player. Effects send player events back into the
 * data model: cast connection and content id, current player content, and whether the player state
 * counts as active.
 */
package com.evtara.media.articles.home

import android.app.Activity
import android.location.Location
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.player.JasperPlayerCastEventListener
import ca.zenvazo.jasper.common.cast.JasperCaster
import ca.zenvazo.jasper.player.JasperPlayerState
import com.evtara.media.articles.extensions.clearAndSetAccessibility
import com.evtara.media.articles.extensions.getActivity
import com.evtara.media.articles.related.RelatedCollections
import com.evtara.media.articles.ui.components.AcDragHandle
import com.evtara.media.articles.ui.components.AcSizedImage
import com.evtara.media.articles.ui.components.rememberAcAccessibilityState
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.evtara.media.articles.viewmodel.main.AcArticleAction
import com.evtara.media.articles.viewmodel.main.AcArticleStateViewModel
import com.evtara.media.articles.viewmodel.trust.AcTrustFooterViewModel
import com.evtara.media.player.android.JasperComposePlayerState
import com.evtara.media.player.android.extensions.onCastContentIdChanged
import com.evtara.media.ads.BMAdContainer
import com.dralanor.compose.utils.extensions.clickable
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import kotlinx.coroutines.launch

/**
 * Player states that count as active. The state callback given to ArticleHeroVideo reports true to
 * setIsVideoActive only for these values, and false for any other state.
 */
private val videoActiveStates = setOf(
    JasperPlayerState.BUFFERING,
    JasperPlayerState.CREATED,
    JasperPlayerState.PAUSED,
    JasperPlayerState.PAUSED_AD,
    JasperPlayerState.PLAYING,
    JasperPlayerState.PLAYING_AD,
    JasperPlayerState.READY_TO_PLAY
)

/**
 * Main composable that renders the full article content including the hero carousel or video,
 * headline, metadata, body and footer sections.
 *
 * Coordinates the collapsible video player with the article scroll and registers a cast event
 * listener while the article is shown.
 *
 * @param data Article state data containing all content and UI state
 * @param state Jasper video player state
 * @param location Current location, passed to the body content
 * @param modifier Modifier for the root Box
 */
@Composable
internal fun ArticleDataView(
    data: AcArticleStateViewModel.Data,
    state: JasperComposePlayerState,
    location: Location?,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    onAction: () -> Unit = {}
) {
    // Kept as a State object, not only delegated, because SelectedVideoCollector is given this
    // wrapper and not a copy of the data.
    val articleDataState = data.observeAsState()
    // Delegated read, so the composable recomposes whenever the observed article data changes.
    val articleData by articleDataState
    val localDensity = LocalDensity.current
    // Ad containers keyed by string, remembered for as long as this composable stays in
    // composition and handed to ArticleBodyContent as its map.
    val articleSourceCacheMap = remember { mutableStateMapOf<String, BMAdContainer>() }
    // Set from the swipe state's current value by the LaunchedEffect below and reset directly by
    // the close callback. It also feeds rememberVideoDraggableState and each canCollapse check.
    var isVideoExpanded by remember { mutableStateOf(false) }
    // Starts false, so the first composition draws neither the article column nor the player. The
    // coroutine launched in the DisposableEffect turns it on.
    var isArticleContentVisible by remember { mutableStateOf(false) }

    // Calculate thresholds using theme dimensions and density conversion
    val videoPlayListHeight = ArticleTheme.dimensions.videoPlayListHeight
    // Converted once per density or dimension change, so the threshold below compares pixels with
    // scrollState.value, which is also in pixels.
    val videoPlayListHeightPx = remember(localDensity, videoPlayListHeight) {
        with(localDensity) { videoPlayListHeight.toPx() }
    }
    // Scope tied to this composition, used for the setup coroutine and for the expand and close
    // animations started from the player callbacks.
    val currentCoroutineScope = rememberCoroutineScope()

    // True while the scroll position has not gone past the playlist height
    val shouldEnableMiniplayerScroll by remember { derivedStateOf { scrollState.value <= videoPlayListHeightPx } }

    // State for the swipe-to-collapse video miniplayer
    val miniplayerSwipeState = rememberVideoDraggableState(state, isVideoExpanded)

    // Let the nested scroll drive the player only near the top and while the playlist is shown
    val shouldEnableMiniplayerBehavior = shouldEnableMiniplayerScroll && articleData.videoItems.isHidden.not()

    // Handle scroll gestures for video expand/collapse behavior
    val articleScrollConnection = rememberVideoNestedScrollConnection(
        miniplayerSwipeState,
        scrollState,
        shouldEnableMiniplayerBehavior
    )

    // Track if Google Cast is currently connected
    var isCastAvailable by remember { mutableStateOf(false) }

    // Get current activity for Google Cast
    val activityContext = LocalContext.current.getActivity()

    // Check if accessibility services (like TalkBack) are enabled
    val isAccessibilityEnabled = rememberAcAccessibilityState(arrayOf(articleData))

    // Register a Google Cast listener while the article is shown
    DisposableEffect(Unit) {
        // The flag writes run in a launched coroutine, not in the effect body, so the content
        // shows in a later composition once the effect has run.
        currentCoroutineScope.launch {
            isCastAvailable = false
            isArticleContentVisible = true
        }
        // Only CONNECTED sets the flag to true. Every other cast state sets it to false, and each
        // change restarts the LaunchedEffect keyed on isCastAvailable.
        val jasperCastEventListener = object : JasperPlayerCastEventListener {
            override fun onCastConnectionStateChanged(state: JasperCastState) {
                isCastAvailable = state == JasperCastState.CONNECTED
            }
        }
        // When no Activity is found, no listener is registered, so isCastAvailable stays false.
        if (activityContext != null) {
            JasperCaster.getInstance(activityContext).addCastEventListener(jasperCastEventListener)
        }
        // Unregisters the same listener instance that was added, when the composable leaves
        // composition.
        onDispose {
            if (activityContext != null) {
                JasperCaster.getInstance(activityContext).removeCastEventListener(jasperCastEventListener)
            }
        }
    }

    // Handle Google Cast content ID changes
    LaunchedEffect(isCastAvailable) {
        // Runs on first launch and again each time cast availability flips. A null activity or a
        // null result from onCastContentIdChanged skips setPlayingVideo.
        activityContext?.let { onCastContentIdChanged(it) }?.let {
            articleData.setPlayingVideo(it)
        }
    }

    // Notify data when the player content changes
    LaunchedEffect(state) {
        // snapshotFlow emits whenever state.content changes. Keying on state restarts the
        // collection if a different player state object is passed in.
        snapshotFlow { state.content }.collect(SelectedVideoCollector(articleDataState))
    }

    // Synchronize UI with miniplayer state
    LaunchedEffect(miniplayerSwipeState) {
        // HIDDEN_OR_COLLAPSED maps to false and every other swipe value maps to true, so expansion
        // follows drags and animations alike.
        snapshotFlow { miniplayerSwipeState.currentValue }.collect {
            isVideoExpanded = it != MiniPlayerState.HIDDEN_OR_COLLAPSED
        }
    }

    // Apply nested scroll only when video is selected
    val scrollModifier = if (articleData.selectedVideo != null) {
        // With no selected video, no connection is attached and scroll events go only to the
        // column's verticalScroll.
        modifier.nestedScroll(articleScrollConnection)
    } else {
        // No video selected: the caller's modifier is used unchanged.
        modifier
    }

    // Box children draw in order, so the player, composed last, sits above the article column,
    // which sits above the blurred image.
    Box(modifier = scrollModifier, contentAlignment = Alignment.TopStart) {
        // Blurred background image behind video miniplayer area
        articleData.selectedVideo?.thumbnailImage?.content?.let { imageContent ->
            val anchorsRange = miniplayerSwipeState.anchors
            // Height is the largest anchor position in dp plus the playlist height. For example, a
            // 600px max anchor at density 3 gives 200dp; with a 56dp playlist the image is 256dp
            // tall.
            val blurredImageHeight = with(localDensity) {
                // Calculate height of image based on anchors range, which is based off of the video size
                anchorsRange.maxPosition().toDp() + ArticleTheme.dimensions.videoPlayListHeight
            }
            // BottomCenter alignment with Crop keeps the bottom of the thumbnail in view, drawn at
            // 20% opacity behind the player area.
            AcSizedImage(
                model = imageContent,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(blurredImageHeight)
                    .blur(20.dp),
                alignment = Alignment.BottomCenter,
                alpha = 0.2f,
                contentScale = ContentScale.Crop
            )
        }

        // Main article content - only visible when not in fullscreen video mode
        if (!state.fullscreen && isArticleContentVisible) {
            // Shares scrollState with the nested scroll connection, the carousel parallax and the
            // expand callback, which scrolls this column back to the top.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    // Calculate dynamic padding based on floating video player position
                    .let { modifier ->
                        if (articleData.selectedVideo != null) {
                            // Offset content based on miniplayer dragging position
                            modifier
                                .offset {
                                    // The offset is read inside the lambda, so dragging moves the
                                    // content during placement without recomposing. Negative
                                    // offsets clamp to 0: 420.7 becomes 420, and -30 becomes 0.
                                    IntOffset(
                                        x = 0,
                                        y = miniplayerSwipeState.offset.toInt().coerceAtLeast(0)
                                    )
                                }
                                .padding(
                                    // Add bottom padding when video is visible as miniplayer to avoid content overlap
                                    bottom = if (state.playerState.canCollapse(isVideoExpanded)) {
                                        // While the player can collapse into a miniplayer, the
                                        // bottom padding equals its collapsed height, so the last
                                        // content can still scroll above it.
                                        ARTICLE_VIDEO_COLLAPSED_HEIGHT
                                    } else {
                                        // No padding when the player cannot collapse.
                                        0.dp
                                    }
                                )
                        } else {
                            // Without a selected video, the column gets no offset or extra
                            // padding.
                            modifier
                        }
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Observed separately so that changes to the carousel elements update the pager's
                // page count.
                val carouselViewModel by articleData.heroCarousel.observeAsState()
                // One pager state is shared by HeroCarousel and by HeroCarouselIndicator inside
                // the sheet, so the indicator tracks the page being shown.
                val pagerState = rememberPagerState { carouselViewModel.elements.size }

                // Hero carousel images, with a parallax effect while scrolling
                com.evtara.media.articles.ui.vmd.HiddenAsGone(articleData.heroCarousel) {
                    // translationY is half the scroll value: at 400px scrolled, the carousel is
                    // pushed down 200px, so it appears to move up at half speed. Reading it in
                    // graphicsLayer updates only the layer.
                    HeroCarousel(
                        articleData.heroCarousel,
                        pagerState,
                        Modifier
                            .fillMaxWidth()
                            .heroCarouselModifier()
                            .graphicsLayer { translationY = scrollState.value * 0.5f }
                    )
                }

                // Video playlist below the hero carousel
                com.evtara.media.articles.ui.vmd.HiddenAsGone(articleData.videoItems) {
                    // Its height is the same theme dimension used for the scroll threshold and the
                    // blurred image, so all three stay in step.
                    ArticleVideoPlayList(
                        model = articleData.videoItems,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(ArticleTheme.dimensions.videoPlayListHeight)
                    )
                }

                // Article content sheet
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset(
                            y = if (articleData.selectedVideo != null) {
                                // With a video selected, the sheet sits flush under the playlist
                                // with straight corners.
                                0.dp
                            } else {
                                // With no video selected, the sheet is shifted by the theme's
                                // carousel offset and drawn with rounded top corners.
                                ArticleTheme.dimensions.carouselOffset
                            }
                        )
                        .background(
                            color = ArticleTheme.colors.primaryBackground,
                            shape = if (articleData.selectedVideo != null) {
                                // Straight top corners when a video is selected
                                RectangleShape
                            } else {
                                // Rounded top corners otherwise
                                RoundedCornerShape(
                                    topStart = ArticleTheme.dimensions.contentRoundedCorners,
                                    topEnd = ArticleTheme.dimensions.contentRoundedCorners
                                )
                            }
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Maximum width container for article content
                    Column(
                        modifier = Modifier.widthIn(max = ArticleTheme.dimensions.contentMaxWidth),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Reads the same pagerState as the carousel above, so it needs no state of
                        // its own.
                        HeroCarouselIndicator(
                            state = pagerState,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 12.dp)
                        )
                        // Trust project label
                        ArticleTrustProjectLabel(
                            model = articleData.label,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                                .padding(top = 12.dp)
                        )

                        // Article headline
                        VMDText(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                                .padding(top = 12.dp)
                                .semantics { heading() },
                            viewModel = articleData.title,
                            color = ArticleTheme.colors.primaryText,
                            fontSize = 26.sp,
                            lineHeight = 28.sp,
                            style = ArticleTheme.typography.alternateBold
                        )

                        // Article metadata: authors, dates, bookmark, share buttons
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = ArticleTheme.dimensions.horizontalMargin,
                                    end = (ArticleTheme.dimensions.horizontalMargin - 10.dp).coerceAtLeast(0.dp)
                                ),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {

                            // weight(1f) gives the author and date column all the width the
                            // bookmark and share buttons leave, keeping the buttons at the row's
                            // end. The row's end padding is the margin minus 10dp, floored at
                            // zero: a 16dp margin gives 6dp, and 8dp gives 0dp.
                            Column(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start) {
                                // Author list
                                ArticleAuthorList(
                                    model = articleData.authors,
                                    modifier = Modifier.padding(top = 10.dp)
                                )

                                // Published date
                                com.evtara.media.articles.ui.vmd.HiddenAsGone(articleData.publishedDate) {
                                    // The text's semantics are replaced with
                                    // publishedDateAccessibilityText, so screen readers announce
                                    // that text instead of the displayed date.
                                    VMDText(
                                        modifier = Modifier
                                            .padding(top = 12.dp)
                                            .clearAndSetAccessibility(articleData.publishedDateAccessibilityText),
                                        viewModel = articleData.publishedDate,
                                        color = ArticleTheme.colors.primaryText,
                                        fontSize = 12.sp,
                                        style = ArticleTheme.typography.primary,
                                    )
                                }
                            }

                            // Bookmark button for saving article for later
                            AcBookmarkButton(model = articleData.bookmarkButton)

                            // Share button
                            VMDButton(
                                viewModel = articleData.shareButton
                            ) { content ->
                                Image(
                                    painter = painterResource(content.image),
                                    contentDescription = content.contentDescription,
                                    colorFilter = ColorFilter.tint(ArticleTheme.colors.primaryImageTintColor)
                                )
                            }
                        }

                        // Sponsor banner (if article is sponsored) - above divider
                        com.evtara.media.articles.ui.vmd.HiddenAsGone(articleData.sponsorViewModel) {
                            // Shown above the body only when the sponsor model is not hidden.
                            // Otherwise HiddenAsGone leaves it out of the layout.
                            ArticleSponsorView(
                                model = articleData.sponsorViewModel,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }

                        // Article body content
                        ArticleBodyContent(
                            model = articleData.body,
                            location = location,
                            map = articleSourceCacheMap,
                            sectionName = null,
                            autoPlay = articleData.autoPlayEnabled != false,
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 12.dp),
                            onClick = onAction
                        )

                        // Corrections and clarifications
                        ArticleCorrectionsView(
                            list = articleData.corrections,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                        )

                        // Divider above the trust footer
                        HorizontalDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                                .padding(top = 16.dp),
                            color = ArticleTheme.colors.borderPrimary
                        )

                        // Trust footer with editorial links
                        TrustFooter(
                            viewModel = articleData.trustFooter,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                                .padding(top = 10.dp)
                        )

                        // Article action buttons shown when accessibility is enabled
                        (articleData.actions.takeIf { isAccessibilityEnabled })?.let {
                            // takeIf yields null when accessibility is off, so these buttons
                            // appear only for users of accessibility services.
                            ArticleActions(it)
                        }

                        // "Read more in the app" button
                        ReadMoreInTheAppButton(
                            model = articleData.readMoreInTheAppButton,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                                .padding(top = 32.dp)
                        )

                        // Related collections section
                        RelatedCollections(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                                .padding(top = 32.dp),
                            list = articleData.relatedCollections
                        )

                        // Drag handle at the end of the content
                        AcDragHandle(
                            Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 16.dp, bottom = 8.dp)
                        )
                    }
                }
            }
        }

        // Player for the selected video
        articleData.selectedVideo?.let { selectedVideo ->
            if (isArticleContentVisible) {
                // Fullscreen: the player only fills the height, with no drag sizing.
                val videoModifier = if (state.fullscreen) {
                    // The fullscreen player stays focusable with no condition.
                    Modifier
                        .fillMaxHeight()
                        .focusable()
                } else if (state.playerState.canCollapse(isVideoExpanded)) {
                    // Collapsible case: the player's height follows the swipe offset in dp. 300px
                    // at density 2 gives 150dp, and a negative offset gives 0dp.
                    Modifier
                        .let { if (miniplayerSwipeState.offset > 0f) it.verticalScroll(rememberScrollState()) else it }
                        .height(with(localDensity) { miniplayerSwipeState.offset.coerceAtLeast(0f).toDp() })
                        .focusable()
                } else {
                    // Expanded, non-collapsible case: the player keeps its full height and is slid
                    // into place instead of resized.
                    Modifier
                        .let { if (miniplayerSwipeState.offset > 0f) it.verticalScroll(rememberScrollState()) else it }
                        // Slide the player up from below its full height while dragging
                        .offset {
                            // y is the offset minus the max anchor. At offset equal to max, y is 0
                            // and the player is fully in place; at offset 0 with max 600, y is
                            // -600 and it sits entirely above its slot. It is focusable only when
                            // not collapsed.
                            IntOffset(
                                x = 0,
                                y = (miniplayerSwipeState.offset.coerceAtLeast(0f) -
                                    miniplayerSwipeState.anchors.maxPosition()).toInt()
                            )
                        }
                        .height(with(localDensity) { miniplayerSwipeState.anchors.maxPosition().toDp() })
                        .focusable(enabled = miniplayerSwipeState.currentValue != MiniPlayerState.HIDDEN_OR_COLLAPSED)
                }
                // The body gets autoPlayEnabled != false, so null counts as enabled there, while
                // the player is passed the raw nullable value. The last callbacks report each
                // player state through videoActiveStates and forward onAction.
                ArticleHeroVideo(
                    selectedVideo,
                    articleData,
                    state,
                    miniplayerSwipeState,
                    isVideoExpanded,
                    location,
                    {
                        // Expand callback: in one coroutine, scroll the article to the top, then
                        // animate the swipe state to the anchor closest to the max position. If
                        // closestAnchor returns null, no animation runs.
                        currentCoroutineScope.launch {
                            // The scroll finishes before the swipe animation starts, because both
                            // run in order in the same coroutine.
                            scrollState.animateScrollTo(0)
                            miniplayerSwipeState.anchors
                                .closestAnchor(miniplayerSwipeState.anchors.maxPosition())
                                ?.let { miniplayerSwipeState.animateTo(it) }
                        }
                    },
                    {
                        // Close callback: pause the player, then animate it to
                        // HIDDEN_OR_COLLAPSED.
                        state.jasperMobilePlayerView?.pause()
                        currentCoroutineScope.launch {
                            miniplayerSwipeState.animateTo(MiniPlayerState.HIDDEN_OR_COLLAPSED)
                        }
                        // Cleared at once, without waiting for the swipe-state collector to see
                        // the new value.
                        isVideoExpanded = false
                    },
                    Modifier
                        .fillMaxWidth()
                        .then(videoModifier)
                        .background(ArticleTheme.colors.darkBackground),
                    articleData.autoPlayEnabled,
                    isCastAvailable,
                    { playerState: JasperPlayerState ->
                        articleData.setIsVideoActive(playerState in videoActiveStates)
                    },
                    onAction
                )
            }
        }
    }
}

/**
 * Lays out accessibility action buttons in a centered column, 16dp apart. Both action kinds get
 * the same 40dp height, 250dp maximum width, clip and 1dp rounded border.
 */
@Composable
private fun ArticleActions(actions: List<AcArticleAction>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
            .padding(top = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Emitted in list order; an empty list leaves an empty padded column.
        for (action in actions) {
            // Standard actions map to ArticleActionButton. Bookmark actions reuse AcBookmarkButton
            // with true as the extra argument.
            when (action) {
                is AcArticleAction.Standard -> ArticleActionButton(
                    Modifier
                        .height(40.dp)
                        .widthIn(max = 250.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .border(1.dp, ArticleTheme.colors.primary, RoundedCornerShape(8.dp)),
                    action.button
                )

                is AcArticleAction.Bookmark -> AcBookmarkButton(
                    Modifier
                        .height(40.dp)
                        .widthIn(max = 250.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .border(1.dp, ArticleTheme.colors.primary, RoundedCornerShape(8.dp)),
                    action.button,
                    true
                )
            }
        }
    }
}

/**
 * FlowRow requires the ExperimentalLayoutApi opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TrustFooter(viewModel: AcTrustFooterViewModel, modifier: Modifier = Modifier) {
    // Observed so the footer recomposes when any of its three link models changes.
    val trustFooter by viewModel.observeAsState()
    // When the footer model is hidden, the links and the closing divider are all left out.
    com.evtara.media.articles.ui.vmd.HiddenAsGone(viewModel) {
        // Column of the link row and a closing divider, 10dp apart.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Links wrap onto new lines when they don't fit: 40dp between links on a line, 15dp
            // between lines.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(40.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                // Each link checks its own hidden state, so a single link can drop out while the
                // others stay.
                TrustFooterLink(trustFooter.reportAnError)
                TrustFooterLink(trustFooter.editorialStandards)
                TrustFooterLink(trustFooter.whyTrustUs)
            }
            // Divider closing the footer, below the links.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = ArticleTheme.colors.borderPrimary
            )
        }
    }
}

/**
 * Draws one footer link as a tinted icon plus underlined text, acting as a single button that runs
 * the model's action block.
 */
@Composable
private fun TrustFooterLink(
    viewModel: VMDButtonViewModel<VMDTextImagePairContent>,
    modifier: Modifier = Modifier
) {
    // Observed so changes to the icon, text, description or action redraw the link.
    val button by viewModel.observeAsState()
    // A hidden link model removes the link from the FlowRow entirely.
    com.evtara.media.articles.ui.vmd.HiddenAsGone(viewModel) {
        // IntrinsicSize.Min makes the row as tall as its tallest child, so the icon's
        // fillMaxHeight matches the text. The semantics are replaced with one Button node labelled
        // by the content description.
        Row(
            modifier = modifier
                .height(IntrinsicSize.Min)
                .clearAndSetAccessibility(button.content.contentDescription) { role = Role.Button }
                .clickable(button.actionBlock),
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // FillHeight scales the icon to the row height set by the text, keeping its aspect
            // ratio.
            Image(
                painter = painterResource(button.content.image),
                contentDescription = button.content.contentDescription,
                modifier = Modifier.fillMaxHeight(),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(ArticleTheme.colors.primaryImageTintColor)
            )
            // Label shown in the underlined small style, next to the icon.
            Text(
                text = button.content.text,
                color = ArticleTheme.colors.primaryText,
                style = ArticleTheme.typography.smallUnderline
            )
        }
    }
}
