/*
 * Adapts a PlayerContent and a shared JasperComposePlayerState into a JasperComposeView, taking
 * the backend configuration from Koin and the playback request, brand configuration and navigation
 * callbacks from the content.
 */
package com.evtara.media.news.android.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import com.evtara.media.news.viewmodel.player.PlayerContent
import com.evtara.media.player.android.JasperComposePlayerState
import com.evtara.media.player.android.JasperComposeView
import org.koin.compose.koinInject

/*
 * Compose entry point for the Jasper player.
 *
 * Back presses leave fullscreen first when `closeFullscreenOnBack` is set, otherwise they navigate back.
 */
@Composable
fun PlayerView(
    content: PlayerContent,
    state: JasperComposePlayerState,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    closeFullscreenOnBack: Boolean = true,
    onPlayerViewCreated: (JasperMobilePlayerView) -> Unit = {},
    onPlayerViewUpdated: (JasperMobilePlayerView) -> Unit = {},
    onPlayerStateChanged: (JasperPlayerState) -> Unit = {},
) {
    val playbackRequest = content.playbackRequest
    // setupOnShown receives enabled, and the back handler is enabled only when
    // closeFullscreenOnBack is true.
    JasperComposeView(
        playbackRequest = playbackRequest,
        state = state,
        configuration = koinInject<JasperBackendConfiguration>(),
        setupOnShown = enabled,
        modifier = modifier,
        brandConfiguration = content.brandConfiguration,
        backHandlerEnabled = closeFullscreenOnBack,
        onNavigateBack = {
            if (state.fullscreen && closeFullscreenOnBack) {
                // Clearing fullscreen on the state passed in keeps the user on the current screen,
                // and the caller holding that same state sees the change.
                state.fullscreen = false
            } else {
                // Reached when not in fullscreen, or whenever closeFullscreenOnBack is false, even
                // in fullscreen.
                content.onNavigateBack()
            }
        },
        onNavigationToWifiSetting = content.onNavigateToWifiOnlySettings,
        onViewCreated = onPlayerViewCreated,
        onPlayerState = onPlayerStateChanged,
    )
}
