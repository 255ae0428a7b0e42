package com.evtara.media.articles.home

import android.location.Location
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.evtara.media.articles.extensions.clearAndSetAccessibility
import com.evtara.media.articles.extensions.toJasperLocation
import com.evtara.media.articles.ui.components.JasperPauseHandler
import com.evtara.media.articles.ui.components.LocalPauseableScope
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.evtara.media.articles.viewmodel.content.AcBodyContentViewModel
import com.evtara.media.player.android.JasperComposeView
import com.evtara.media.player.android.rememberJasperPlayerState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import org.koin.compose.koinInject

/**
 * A video in the article's body: its thumbnail and play icon until tapped (the view model then sets
 * the clip id), then the player for that clip. Starting a clip runs [onClick] (the screen's
 * location request), and [autoPlay] decides whether the player starts on its own.
 */
@Suppress("UnusedParameter")
@Composable
internal fun ArticleEmbedVideo(
    viewModel: AcBodyContentViewModel.VideoEmbed,
    autoPlay: Boolean,
    sectionName: String?,
    location: Location?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val vm by viewModel.observeAsState()
    val playerState = rememberJasperPlayerState()
    val pauseableScope = LocalPauseableScope.current
    // Playing this clip pauses the screen's other players, and leaving the screen pauses it.
    JasperPauseHandler(playerState)
    val clipId = vm.clipId
    LaunchedEffect(clipId) { if (clipId != null) onClick() }
    Box(
        modifier = modifier
            .aspectRatio(16f / 9f)
            .clearAndSetAccessibility(vm.videoPlayerAccessibilityText),
        contentAlignment = Alignment.Center,
    ) {
        if (clipId != null) {
            JasperComposeView(
                playbackRequest = JasperPlaybackRequest.Streaming(
                    contentId = clipId,
                    playbackLanguage = vm.playbackLanguage ?: JasperUILanguage.EN.code,
                    location = location?.toJasperLocation(),
                    overrides = vm.playbackRequestOverrides,
                ),
                state = playerState,
                configuration = koinInject<JasperBackendConfiguration>(),
                setupOnShown = true,
                modifier = Modifier.fillMaxSize().background(Color.Black),
                brandConfiguration = vm.brandConfiguration.mergeWith(
                    JasperBrandConfiguration(
                        playerConfiguration = JasperBrandPlayerConfiguration(
                            autoPlayStrategy = if (autoPlay) JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy else JasperAutoPlayStrategy.NEVER.autoPlayStrategy,
                        ),
                    ),
                ),
                onNavigationToSignIn = vm.navigateToSignIn,
                onNavigationToSubscription = vm.navigateToSubscription,
                onNavigationToWifiSetting = vm.navigateToWifiOnlySetting,
                onViewCreated = { view -> pauseableScope.add(view) { view.pause() } },
                onViewRelease = { view ->
                    pauseableScope.remove(view)
                    view.destroy()
                },
            )
        }
        HiddenAsGone(vm.thumbnailImage) {
            VMDButton(vm.thumbnailImage, Modifier.fillMaxSize(), ComposableSingletonsArticleEmbedVideoKt.embedVideoLambda)
        }
        HiddenAsGone(vm.playIcon) {
            VMDImage(vm.playIcon, Modifier.size(56.dp))
        }
    }
}
