/*
 * Sets up a fullscreen video player screen from the route's navigation data and wires the player's
 * callbacks to navigation, position saving and state handling. The player content is built once,
 * when the view model is created. It uses a live brand configuration, or a section-based one for
 * on-demand video. On first appearance the screen records an open, reports analytics and marks the
 * video read. It then waits for a cast connection and pops itself.
 */
package com.evtara.media.news.viewmodel.player.fullscreen

import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperPlaybackRequestOverrides
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest

import com.evtara.media.news.service.CastService
import com.evtara.media.news.usecase.GetVideoSectionUseCase
import com.evtara.media.news.usecase.IncreaseVideoOrArticleOpenUseCase
import com.evtara.media.news.usecase.MarkReadVideoUseCase
import com.evtara.media.news.usecase.VideoPlayerContentUseCase
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.player.PlayerContent
import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import com.dralanor.pilot.viewmodel.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

import kotlin.time.Instant
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

@Factory
class PlayerFullscreenViewModelImpl(
    private val increaseOpenUseCase: IncreaseVideoOrArticleOpenUseCase,
    private val markReadUseCase: MarkReadVideoUseCase,
    private val castService: CastService,
    brandConfigurationBuilder: BaseJasperBrandConfigurationBuilder,
    getVideoSectionUseCase: GetVideoSectionUseCase,
    private val videoPlayerContentUseCase: VideoPlayerContentUseCase,
    @InjectedParam private val navigationManager: NewsNavigationManager,
    @InjectedParam route: NewsNavigationRoute.PlayerFullscreen,
) : PlayerFullscreenViewModel(route) {
    private val navigationData = route.navigationData
    /**
     * Starts at 0. It is declared before content because content's initializer calls
     * createPlaybackRequest, which reads this value.
     */
    private val playbackPositionSeconds = MutableStateFlow(0)
    /**
     * Starts null and is handed to onJasperPlayerStateChanged on every player state change through
     * content's callback.
     */
    private val startedPlayingTimestamp = MutableStateFlow<Instant?>(null)

    /**
     * Built during construction, when the position flow still holds 0, so this request carries no
     * start position.
     */
    override val content: PlayerContent = PlayerContent(
        playbackRequest = createPlaybackRequest(),
        brandConfiguration = brandConfigurationBuilder.buildBrandConfiguration(
            when (navigationData.isLive) {
                true -> BaseJasperBrandConfigurationBuilder.Page.Live
                false -> BaseJasperBrandConfigurationBuilder.Page.Vod(
                    getVideoSectionUseCase.getVideoSection(navigationData.sectionId),
                )
            }
        ),
        onNavigateBack = ::onNavigateBack,
        onNavigateToWifiOnlySettings = ::onNavigateToWifiOnlySettings,
        savePlaybackPositionInSeconds = ::savePlaybackPositionInSeconds,
        onPlayerStateChanged = { videoPlayerContentUseCase.onJasperPlayerStateChanged(it, startedPlayingTimestamp) }
    )

    private fun createPlaybackRequest() = JasperPlaybackRequest.Streaming(
        contentId = navigationData.axisContentId.toString(),
        startPositionInSeconds = playbackPositionSeconds.value.takeIf { it != 0 }?.toLong(),
        overrides = JasperPlaybackRequestOverrides(
            customMetadataOverride = JasperCustomMetadata(
                title = navigationData.title,
                subtitle = navigationData.subtitle,
                description = navigationData.description
            )
        )
    )

    private fun onNavigateBack() {
        navigationManager.pop()
    }

    private fun onNavigateToWifiOnlySettings() {
        navigationManager.push(NewsNavigationRoute.Settings(analyticsContext))
    }

    override fun onAppearFirst() {
        // The base class handling runs before the open counter, analytics and read marking.
        super.onAppearFirst()
        increaseOpenUseCase.increaseVideoOrArticleOpen()
        analyticsUseCase.onVideoShown(navigationData.videoId)
        markReadUseCase.markVideoAsRead(navigationData.videoId)

        // Leave the fullscreen player once a cast session gets connected
        viewModelScope.launch {
            // Suspends until the first CONNECTED emission, then stops collecting, so this
            // coroutine pops at most once. It is cancelled with viewModelScope.
            castService.connectedState.asFlow().filter { it == JasperCastState.CONNECTED }.first()
            navigationManager.pop()
        }
    }

    override fun savePlaybackPositionInSeconds(positionInSeconds: Int) {
        // Only stores the value, which createPlaybackRequest reads the next time it runs.
        playbackPositionSeconds.value = positionInSeconds
    }
}
