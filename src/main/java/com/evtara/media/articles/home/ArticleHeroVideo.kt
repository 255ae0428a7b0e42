/*
 * Draws an article's hero video area as layers in one Box: a header row with the title and close
 * button, then either a Chromecast overlay or the streaming player, then a tap overlay for the
 * collapsed mini player, then optional thumbnail and play-icon layers. The player's width follows
 * the anchored drag state, moving between a collapsed width and the screen width. When the
 * selected video changes after the first composition, the new clip is sent to JasperCaster. Each
 * player view is registered with the pauseable scope when it is created, and unregistered and
 * destroyed when it is released. Tapping the collapsed player toggles play or pause and flashes an
 * icon for one second through OverlayFlashCoroutine.
 */
package com.evtara.media.articles.home

import android.annotation.SuppressLint
import android.app.Activity
import android.location.Location
import android.view.SurfaceView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import androidx.fragment.app.FragmentActivity
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.config.models.JasperBrandChromecastConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerPictureInPictureConfiguration
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.common.cast.JasperCaster
import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.evtara.media.articles.extensions.clearAndSetAccessibility
import com.evtara.media.articles.extensions.getActivity
import com.evtara.media.articles.extensions.progress
import com.evtara.media.articles.extensions.toJasperLocation
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.ui.components.AcSizedImage
import com.evtara.media.articles.ui.components.LocalPauseableScope
import com.evtara.media.articles.ui.components.PauseableScope
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.evtara.media.articles.viewmodel.main.AcArticleStateViewModel
import com.evtara.media.articles.viewmodel.video.AcSelectedVideoItemViewModel
import com.evtara.media.player.android.JasperComposePlayerState
import com.evtara.media.player.android.JasperComposeView
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.hidden
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.isOverridingAlpha
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Also sets the header spacer's width once multiplied by the carousel aspect ratio; with a ratio
 * of 16/9 that is 77 × 1.78 ≈ 137dp.
 */
val ARTICLE_VIDEO_COLLAPSED_HEIGHT: Dp = 77.dp

/**
 * onSignIn is wired to a tap on the header title and onSubscription to the header close button. A
 * null autoPlay counts as true, because only an explicit false turns auto play off. A null
 * onPlayerReady falls back to ignorePlayerState.
 */
@Suppress("LongMethod", "LongParameterList")
@SuppressLint("NotifyDataSetChanged")
@Composable
fun ArticleHeroVideo(
    model: AcSelectedVideoItemViewModel,
    data: AcArticleStateViewModel.Data,
    playerState: JasperComposePlayerState,
    miniPlayerState: AnchoredDraggableState<MiniPlayerState>,
    autoCollapse: Boolean,
    location: Location?,
    onSignIn: () -> Unit,
    onSubscription: () -> Unit,
    modifier: Modifier = Modifier,
    autoPlay: Boolean? = null,
    playbackStarted: Boolean,
    onPlayerReady: ((JasperPlayerState) -> Unit)? = ::ignorePlayerState,
    onWifiOnlySetting: (() -> Unit)? = ::noOp,
) {
    // Reading these delegates subscribes to the view models, so changes to their properties
    // recompose this function.
    val vm by model.observeAsState()
    val dataState by data.observeAsState()
    val context = LocalContext.current
    val activity = context.getActivity()
    val fragmentActivity = activity as? FragmentActivity
    // Seeded with the current model, so the first run of the effect below sees no change and does
    // not cast.
    var previousVideo by remember { mutableStateOf(vm) }

    // A new collector is built on every recomposition, but the effect keeps the instance captured
    // when it launched. The effect restarts only when a different miniPlayerState object is passed
    // in.
    val stateCollector = MiniPlayerStateCollector(playerState)
    LaunchedEffect(miniPlayerState) { snapshotFlow { miniPlayerState.currentValue }.collect(stateCollector) }

    // Also reruns when playbackStarted flips, but it casts only if the model itself differs from
    // the last one seen.
    LaunchedEffect(vm, playbackStarted) {
        if (previousVideo != vm) {
            castToDevice(activity, vm, location)
        }
        // Updated after the comparison so the next change of model is measured against this one.
        previousVideo = vm
    }
    Box(
        modifier = modifier.clearAndSetAccessibility(vm.videoPlayerAccessibilityText),
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn first, so it sits beneath the player and fills the area the narrowed player leaves
        // uncovered.
        if (!playerState.fullscreen) {
            videoHeader(
                model = vm,
                onBack = onSignIn,
                onClose = onSubscription,
                modifier = Modifier
                    .fillMaxSize()
                    .background(ArticleTheme.colors.darkBackground),
            )
        }

        // Worked in pixels and then converted to dp. For example, a collapsed width of 200px, a
        // screen of 1080px and a drag progress of 0.5 give lerp(200, 1080, 0.5) = 640px.
        val currentWidth = with(LocalDensity.current) {
            // The lowest anchor position is treated as the collapsed height, so multiplying it by
            // the aspect ratio gives the collapsed width.
            val collapsedWidth = miniPlayerState.anchors.minPosition() * ArticleTheme.dimensions.carouselAspectRatio
            val screenWidth = LocalConfiguration.current.screenWidthDp.dp.toPx()
            // When canCollapse returns false the fraction is fixed at 1, so the player keeps the
            // full screen width whatever the drag position.
            val progressFraction = if (playerState.playerState.canCollapse(autoCollapse)) miniPlayerState.progress(MiniPlayerState.HIDDEN_OR_COLLAPSED, MiniPlayerState.EXPANDED) else 1f
            lerp(collapsedWidth, screenWidth, progressFraction).toDp()
        }

        // Read here in composition because the view callbacks below run outside it and cannot read
        // composition locals.
        val pauseableScope = LocalPauseableScope.current
        val videoId = vm.clipId
        // There are three cases: no clip id draws nothing, the clip already playing elsewhere
        // shows the cast overlay, and anything else shows the player.
        if (videoId == null) {
            // No video
        } else if (playbackStarted && dataState.playingVideoId == videoId) {
            // Show what's playing
            if (playerState.fullscreen) {
                // Fullscreen is reset so the header and mini-player overlay, which are drawn only
                // outside fullscreen, come back around the cast overlay.
                playerState.fullscreen = false
            }
            ArticleVideoChromecastOverlay(
                vm.chromecastOverlay.chromecastVideoThumbnailImage,
                vm.chromecastOverlay.chromecastIcon,
                vm.chromecastOverlay.chromecastLabel,
            )
        } else {
            // Play the video
            val videoClip = vm.playListClips.find { it.clipId == videoId }
            // The clip is looked up in the playlist only to fill in language, thumbnail and
            // overrides. If it is missing, English is used and the other two are null. The full
            // playlist is passed as playbackRequests, each entry with the same location.
            // Picture-in-picture and Chromecast are turned off on top of the model's brand
            // configuration. Auto play is ALWAYS only when autoPlay is not false and playback has
            // not started; otherwise it is NEVER.
            JasperComposeView(
                playbackRequest = JasperPlaybackRequest.Streaming(
                    contentId = videoId,
                    playbackLanguage = videoClip?.playbackLanguage ?: JasperUILanguage.EN.code,
                    location = location?.toJasperLocation(),
                    thumbnailUrl = videoClip?.thumbnailImageUrl,
                    overrides = videoClip?.playbackRequestOverrides,
                ),
                state = playerState,
                configuration = koinInject<JasperBackendConfiguration>(),
                setupOnShown = true,
                playbackRequests = vm.playListClips.map { playListItem ->
                    JasperPlaybackRequest.Streaming(
                        contentId = playListItem.clipId,
                        playbackLanguage = playListItem.playbackLanguage,
                        location = location?.toJasperLocation(),
                        thumbnailUrl = playListItem.thumbnailImageUrl,
                        overrides = playListItem.playbackRequestOverrides,
                    )
                },
                brandConfiguration = model.brandConfiguration.mergeWith(
                    JasperBrandConfiguration(
                        playerConfiguration = JasperBrandPlayerConfiguration(
                            pictureInPicture = JasperBrandPlayerPictureInPictureConfiguration(
                                enabled = false,
                            ),
                            autoPlayStrategy = if (autoPlay != false && !playbackStarted) JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy else JasperAutoPlayStrategy.NEVER.autoPlayStrategy,
                        ),
                        chromecastConfiguration = JasperBrandChromecastConfiguration(enabled = false),
                    ),
                ),
                modifier = Modifier
                    .let {
                        // In fullscreen the player fills the whole Box and ignores the drag-based
                        // width.
                        if (playerState.fullscreen) {
                            it.fillMaxSize()
                        } else {
                            // Uses the same interpolated width as the mini-player overlay, so the
                            // tap area lines up exactly with the video.
                            it.width(currentWidth)
                                .fillMaxHeight()
                        }
                    }
                    .background(Color.Black),
                onNavigationToSignIn = vm.navigateToSignIn,
                onNavigateBack = { finishActivity(fragmentActivity) },
                onNavigationToSubscription = vm.navigateToSubscription,
                onUpNextSignIn = { onUpNextSignIn(vm, it) },
                onNavigationToWifiSetting = vm.navigateToWifiOnlySetting,
                onViewCreated = { onPlayerAttached(pauseableScope, it) },
                onViewRelease = { onPlayerDetached(pauseableScope, it) },
                onPlayerState = onPlayerReady ?: ::ignorePlayerState,
            )
        }
        // Placed after the player so it sits on top of it and receives taps across the same width.
        if (!playerState.fullscreen) {
            miniPlayerOverlay(
                playerState = playerState,
                miniPlayerState = miniPlayerState,
                modifier = Modifier
                    .width(currentWidth)
                    .fillMaxHeight(),
            )
        }
        // Drawn after the player and the overlay, so when shown it covers them with a full-size
        // thumbnail button.
        com.evtara.media.articles.ui.vmd.HiddenAsGone(vm.thumbnailImage) {
            thumbnailButton(vm)
        }
        com.evtara.media.articles.ui.vmd.HiddenAsGone(vm.playIcon) {
            // Receives the Box scope so the icon can be centered with align.
            playIconOverlay(this, vm)
        }
    }
}

/**
 * A 56dp icon centered in the enclosing Box; it takes the scope explicitly because align exists
 * only inside BoxScope.
 */
@Composable
private fun playIconOverlay(scope: BoxScope, model: AcSelectedVideoItemViewModel) {
    with(scope) {
        VMDImage(
            model.playIcon,
            Modifier
                .size(56.dp)
                .align(Alignment.Center),
        )
    }
}

/**
 * Fills the whole area on the dark background and draws the button's image content at full size.
 */
@Composable
private fun thumbnailButton(model: AcSelectedVideoItemViewModel) {
    VMDButton(
        Modifier
            .fillMaxSize()
            .background(ArticleTheme.colors.darkBackground),
        model.thumbnailImage,
    ) { content ->
        AcSizedImage(model = content, modifier = Modifier.fillMaxSize())
    }
}

/**
 * An icon button driven by a button view model. Its visibility goes through the hidden modifier
 * and its enabled state comes from the model.
 */
@Composable
private fun closeButton(
    onClick: () -> Unit,
    model: VMDButtonViewModel<VMDImageContent>,
    modifier: Modifier = Modifier,
) {
    // When the modifier already sets alpha, isHidden is passed to observeAsState; otherwise an
    // empty list is passed.
    val vmd by model.observeAsState(
        if (modifier.isOverridingAlpha()) {
            listOf(model::isHidden)
        } else {
            emptyList()
        },
    )
    IconButton(
        onClick = onClick,
        modifier = modifier.hidden(vmd.isHidden),
        enabled = vmd.isEnabled
    ) {
        Image(
            painter = painterResource(vmd.content.image),
            contentDescription = vmd.content.contentDescription,
        )
    }
}

@Composable
private fun miniPlayerOverlay(
    playerState: JasperComposePlayerState,
    miniPlayerState: AnchoredDraggableState<MiniPlayerState>,
    modifier: Modifier = Modifier,
) {
    // Ad playback counts as playing and ad pause counts as paused, so the overlay also works
    // during ads.
    val isPlaying = playerState.playerState == JasperPlayerState.PLAYING || playerState.playerState == JasperPlayerState.PLAYING_AD
    val isPaused = playerState.playerState == JasperPlayerState.PAUSED || playerState.playerState == JasperPlayerState.PAUSED_AD
    // The overlay exists only while the player is playing or paused and the sheet rests at
    // HIDDEN_OR_COLLAPSED. Leaving that state drops the remembered scope, flag and job, so they
    // start fresh when it returns.
    if ((isPlaying || isPaused) && miniPlayerState.currentValue == MiniPlayerState.HIDDEN_OR_COLLAPSED) {
        val scope = rememberCoroutineScope()
        val overlayVisible = remember { mutableStateOf(false) }
        val pauseJob = remember { mutableStateOf<Job?>(null) }
        Box(
            modifier = modifier.clickable(
                enabled = true,
                role = Role.Button) {
                // isPlaying is the value from the last composition, so the tap acts on the state
                // that was on screen.
                togglePlayback(isPlaying, playerState, scope, pauseJob, overlayVisible)
            },
            contentAlignment = Alignment.TopStart,
        ) {
            AnimatedVisibility(
                visible = overlayVisible.value,
                modifier = Modifier.fillMaxSize(),
            ) {
                // The icon shown depends on isPlaying in the recomposition after the tap, which is
                // then the new state.
                playPauseIcon(isPlaying, this)
            }
        }
    }
}

/**
 * Does nothing to playback if the player view is null, but the icon flash still runs. Cancelling
 * the previous job restarts the one-second timer. For example, taps at 0s and 0.6s keep the icon
 * visible until 1.6s, because the first job's hide step never runs.
 */
private fun togglePlayback(
    isPlaying: Boolean,
    playerState: JasperComposePlayerState,
    scope: CoroutineScope,
    pauseJob: MutableState<Job?>,
    overlayVisible: MutableState<Boolean>,
) {
    playerState.jasperMobilePlayerView?.run {
        if (isPlaying) pause() else play()
    }
    pauseJob.value?.cancel()
    pauseJob.value = scope.launch { OverlayFlashCoroutine(overlayVisible, pauseJob).run() }
}

/**
 * Shows the play image while playing and the pause image otherwise, tinted white and inset by
 * 20dp.
 */
@Composable
private fun playPauseIcon(isPlaying: Boolean, scope: AnimatedVisibilityScope) {
    Image(
        painter = painterResource(
            if (isPlaying) {
                AcImageResource.VIDEO_PLAYER_PLAY_ICON
            } else {
                AcImageResource.VIDEO_PLAYER_PAUSE_ICON
            }
        ),
        contentDescription = null,
        modifier = Modifier.fillMaxSize().padding(20.dp),
        colorFilter = ColorFilter.tint(Color.White),
    )
}

/**
 * Lays out the header row across the full width behind the player.
 */
@Composable
private fun videoHeader(
    model: AcSelectedVideoItemViewModel,
    onBack: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Leaves room the width of the collapsed player, so the title starts just to its right.
        Spacer(Modifier.width(ARTICLE_VIDEO_COLLAPSED_HEIGHT * ArticleTheme.dimensions.carouselAspectRatio))
        // The title takes all remaining width, is capped at two lines with an ellipsis, and runs
        // onBack when tapped.
        VMDText(
            Modifier
                .weight(1f)
                .padding(start = 12.dp)
                .padding(vertical = 8.dp)
                .clickable(onClick = onBack),
            model.title,
            color = ArticleTheme.colors.onDarkBackground,
            fontSize = 16.sp,
            lineHeight = 18.sp,
            style = ArticleTheme.typography.alternateBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        closeButton(
            onClose,
            model.closeButton,
            Modifier
                .padding(12.dp)
                .padding(end = 4.dp),
        )
    }
}

/**
 * Only applies when the player renders into a SurfaceView. The flag places that surface above
 * other regular surface views in the window.
 */
private fun enableMediaOverlay(jasperPlayerView: JasperMobilePlayerView) {
    (jasperPlayerView.playerView.videoSurfaceView as? SurfaceView)?.setZOrderMediaOverlay(true)
}

/**
 * Does nothing when the host activity is not a FragmentActivity, because the cast above then
 * yields null.
 */
private fun finishActivity(activity: FragmentActivity?) {
    activity?.finish()
}

/**
 * Registers a pause action so the pauseable scope can pause this view, then turns on the
 * media-overlay z-order for its surface.
 */
private fun onPlayerAttached(
    pauseableScope: PauseableScope,
    playerView: JasperMobilePlayerView,
) {
    pauseableScope.add(playerView) { playerView.pause() }
    enableMediaOverlay(playerView)
}

/**
 * Returns without casting when the model has no clip id or there is no activity. It builds the
 * request the same way as the player branch, except that the location is built directly from
 * latitude and longitude, and it passes isLive with the request.
 */
private fun castToDevice(
    activity: Activity?,
    viewModel: AcSelectedVideoItemViewModel,
    location: Location?,
) {
    val videoId = viewModel.clipId ?: return
    activity?.let { currentActivity ->
        val videoClip = viewModel.playListClips.find { it.clipId == videoId }
        JasperCaster.getInstance(currentActivity)
            .cast(
                JasperPlaybackRequest.Streaming(
                    contentId = videoId,
                    playbackLanguage = videoClip?.playbackLanguage ?: JasperUILanguage.EN.code,
                    location = location?.let { location ->
                        JasperLocation(
                            location.latitude,
                            location.longitude,
                        )
                    },
                    thumbnailUrl = videoClip?.thumbnailImageUrl,
                    overrides = videoClip?.playbackRequestOverrides,
                ),
                viewModel.isLive
            )
    }
}

/**
 * Unregisters first so the scope no longer holds a pause action for a view that is about to be
 * destroyed.
 */
private fun onPlayerDetached(pauseableScope: PauseableScope, playerView: JasperMobilePlayerView) {
    pauseableScope.remove(playerView)
    playerView.removeErrorListener()
    playerView.destroy()
}

/**
 * The up-next context is not used; any up-next sign-in request goes to the model's sign-in
 * navigation.
 */
private fun onUpNextSignIn(
    viewModel: AcSelectedVideoItemViewModel,
    audioVisualModel: JasperUpNextContext,
) {
    viewModel.navigateToSignIn()
}

/**
 * Default for onPlayerReady, and the fallback when the caller passes null.
 */
private fun ignorePlayerState(it: JasperPlayerState) {

}

private fun noOp() {

}
