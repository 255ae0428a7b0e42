/*
 * Builds a video page with a player on top and, while the player is not fullscreen, a scrollable
 * body below it that follows the view model's content state. VideoPageView ties window and
 * orientation side effects to the player state. VideoPageBody crossfades between the data and
 * error layouts, and VideoPageDataContent stacks the header above the item list. The player
 * state's fullscreen flag is the shared switch: it resizes the player, hides the body and toggles
 * the immersive window settings.
 */
package com.evtara.media.news.android.ui.videopage

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.common.NewsStateCrossfade
import com.evtara.media.news.android.extensions.findActivity
import com.evtara.media.news.android.extensions.defaultOrientation
import com.evtara.media.news.android.extensions.isTablet
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.player.PlayerView
import com.evtara.media.news.android.ui.shared.NewsErrorView
import com.evtara.media.news.android.ui.shared.components.LocalInterstitialState
import com.evtara.media.news.viewmodel.videopage.VideoPageContent
import com.evtara.media.news.viewmodel.videopage.VideoPageViewModel
import com.evtara.media.player.android.extensions.clearFullscreenWindowSettings
import com.evtara.media.player.android.extensions.configureImmersiveFullscreenWindowSettings
import com.evtara.media.player.android.extensions.workaroundForAndroid14ResizeGlitch
import com.evtara.media.player.android.fullscreen.FullscreenPlayerOrientation
import com.evtara.media.player.android.rememberJasperPlayerState
import com.dralanor.pilot.components.ui.PilotLifecycleView
import kotlin.math.min

@Composable
fun VideoPageView(model: VideoPageViewModel, modifier: Modifier = Modifier) {
    PilotLifecycleView(model) {
        Scaffold(modifier = modifier) { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = innerPadding.calculateTopPadding()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val configuration = LocalConfiguration.current
                val playerState = rememberJasperPlayerState(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                val playerContent by model.playerContent.collectAsState()
                val activity = LocalContext.current.findActivity()
                val interstitialState = LocalInterstitialState.current
                val tablet = isTablet()

                // Reacts to every change of the fullscreen flag: entering sets immersive window
                // settings, leaving clears them, and the resize workaround runs after either case.
                // Because snapshotFlow emits the current value first, the window also matches the
                // initial fullscreen state.
                LaunchedEffect(playerState) {
                    snapshotFlow { playerState.fullscreen }.collect { fullscreen ->
                        if (fullscreen) {
                            activity.configureImmersiveFullscreenWindowSettings()
                        } else {
                            activity.clearFullscreenWindowSettings()
                        }
                        playerState.workaroundForAndroid14ResizeGlitch()
                    }
                }

                // Pause playback while an interstitial is shown
                LaunchedEffect(playerState, interstitialState) {
                    // The pair makes a change in either the player state or the interstitial
                    // visibility trigger a re-check. Playback is paused only when the interstitial
                    // is visible and the player is playing. If the player view is null, nothing is
                    // paused.
                    snapshotFlow { playerState.playerState to interstitialState.isVisible }.collect { (state, isVisible) ->
                        if (isVisible && state.isPlaying) {
                            playerState.jasperMobilePlayerView?.pause()
                        }
                    }
                }

                // Keyed on Unit, so it is set up once and disposed only when this content leaves
                // composition. Clearing the window settings there means leaving the page while
                // fullscreen does not keep the activity immersive.
                DisposableEffect(Unit) {
                    onDispose {
                        activity.clearFullscreenWindowSettings()
                    }
                }

                // Only non-tablet devices hand orientation control to FullscreenPlayerOrientation,
                // with the context's default orientation as the one to return to.
                if (!tablet) FullscreenPlayerOrientation(playerState, LocalContext.current.defaultOrientation)

                // The inline height is the smaller of width divided by the aspect ratio and 45% of
                // the screen height. For example, with a 16/9 ratio, a 400x800dp portrait screen
                // gives min(225, 360) = 225dp, while an 800x400dp landscape screen gives min(450,
                // 180) = 180dp.
                val playerModifier = if (!playerState.fullscreen) {
                    Modifier
                        .background(color = Color.Black)
                        .fillMaxWidth()
                        .height(min(LocalConfiguration.current.screenWidthDp / NewsTheme.dimensions.videoPlayerAspectRatio, LocalConfiguration.current.screenHeightDp * 0.45f).dp)
                } else {
                    // In fullscreen the player fills the whole Column, and the body below is not
                    // composed.
                    Modifier
                        .background(color = Color.Black)
                        .fillMaxSize()
                }

                PlayerView(playerContent, playerState, true, modifier = playerModifier, onPlayerStateChanged = playerContent.onPlayerStateChanged)

                // weight(1f) gives the body the height left under the player. The Column applied
                // only the top scaffold padding, so the bottom padding is passed down here
                // instead.
                if (!playerState.fullscreen) {
                    VideoPageBody(
                        model = model,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        innerPadding = PaddingValues(bottom = innerPadding.calculateBottomPadding())
                    )
                }
            }
        }
    }
}

@Composable
internal fun VideoPageBody(model: VideoPageViewModel, modifier: Modifier = Modifier, innerPadding: PaddingValues = PaddingValues()) {
    val page by model.content.collectAsState()

    // A Data page receives the padding as content padding inside its scroll area, while an Error
    // view gets it as an outer modifier padding.
    NewsStateCrossfade(targetState = page) {
        when (it) {
            is VideoPageContent.Data -> VideoPageDataContent(data = it, modifier = modifier, contentPadding = innerPadding)
            is VideoPageContent.Error -> NewsErrorView(content = it.content, modifier = modifier.padding(innerPadding))
        }
    }
}

@Composable
fun VideoPageDataContent(data: VideoPageContent.Data, modifier: Modifier = Modifier, contentPadding: PaddingValues = PaddingValues()) {
    // Padding is applied after verticalScroll, so it sits inside the scrolled content and the
    // bottom inset scrolls with the list rather than clipping it.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        VideoPageHeaderView(
            header = data.header,
            values = PaddingValues(horizontal = NewsTheme.dimensions.horizontalMargin, vertical = 16.dp),
        )
        // The vertical 16dp goes around the item list, while the horizontal margin is passed in
        // for the items to apply themselves.
        VideoPageContentView(
            items = data.items,
            modifier = Modifier.padding(vertical = 16.dp),
            values = PaddingValues(horizontal = NewsTheme.dimensions.horizontalMargin)
        )
    }
}
