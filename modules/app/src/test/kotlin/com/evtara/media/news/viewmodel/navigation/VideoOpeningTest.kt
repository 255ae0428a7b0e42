package com.evtara.media.news.viewmodel.navigation

import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import com.evtara.media.news.analytics.AnalyticsContextFormatter
import com.evtara.media.news.android.BuildConfig
import com.evtara.media.news.repository.preview.ConfigurationRepositoryPreview
import com.evtara.media.news.service.CastService
import com.evtara.media.news.service.CastVideoData
import com.evtara.media.news.viewmodel.player.fullscreen.PlayerFullscreenNavigationData
import com.evtara.media.player.model.AxisContentId
import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.pilot.navigation.PilotActionNavigationListener
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.KWord
import com.dralanor.trikot.streams.reactive.Publishers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * Opening a video from a screen: the player screen, the cast device, or sign-in first.
 */
class VideoOpeningTest {
    private val castState = Publishers.behaviorSubject(JasperCastState.DISCONNECTED)
    private val casts = mutableListOf<CastVideoData>()
    private val actions = mutableListOf<NewsNavigationAction>()

    @Before
    fun start() {
        val castService = object : CastService {
            override fun initialize(applicationId: String, castPlayerConfiguration: JasperCastPlayerConfiguration) = Unit
            override fun cast(data: CastVideoData) { casts += data }
            override val connectedState = castState
            override fun isCastingAvailable() = true
        }
        val signedOut = object : TokenUseCase {
            override val currentToken: Token? = null
            override fun fetchToken(magicLinkToken: String) = throw UnsupportedOperationException()
            override fun forceRefreshToken(refreshToken: String) = throw UnsupportedOperationException()
            override val accessToken get() = throw UnsupportedOperationException()
            override fun refreshToken() = throw UnsupportedOperationException()
            override fun token() = throw UnsupportedOperationException()
        }
        startKoin {
            modules(module {
                single<I18N> { KWord }
                single<CastService> { castService }
                single<TokenUseCase> { signedOut }
                single { AnalyticsContextFormatter(ConfigurationRepositoryPreview(), BuildConfig.BRAND, KWord) }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
    }

    private val video = CastVideoData(JasperPlaybackRequest.Streaming(contentId = "42"), isLive = false)
    private val route = NewsNavigationRoute.PlayerFullscreen(
        PlayerFullscreenNavigationData(videoId = "v1", isLive = false, axisContentId = AxisContentId(42), title = "Markets"),
        parentAnalyticsContext = null,
    )

    private fun open(entitlements: List<String>): NewsNavigationManager {
        val manager = NewsNavigationManager(CoroutineScope(Dispatchers.Unconfined))
        manager.setActionListener(object : PilotActionNavigationListener<NewsNavigationAction>() {
            override fun handleAction(action: NewsNavigationAction) { actions += action }
        })
        runBlocking { manager.pushOrCastVideoIfAuthenticated(video, entitlements, route) }
        return manager
    }

    @Test
    fun `a free video opens the player, or goes to the cast device while a session is connected`() {
        assertEquals(listOf(route), open(emptyList()).currentRoutes())
        assertTrue(casts.isEmpty())

        castState.value = JasperCastState.CONNECTED
        assertTrue(open(emptyList()).currentRoutes().isEmpty())
        assertEquals(listOf(video), casts)
    }

    @Test
    fun `a video behind a TV provider asks a signed-out viewer to sign in first`() {
        val manager = open(listOf("premium"))
        assertTrue(manager.currentRoutes().isEmpty())
        assertTrue(casts.isEmpty())
        assertTrue(actions.single() is NewsNavigationAction.BduLogin)
    }
}
