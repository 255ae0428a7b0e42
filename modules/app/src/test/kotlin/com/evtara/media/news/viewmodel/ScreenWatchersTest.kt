package com.evtara.media.news.viewmodel

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.model.platformConfig
import com.evtara.media.news.service.PermissionService
import com.evtara.media.news.service.PermissionState
import com.evtara.media.news.service.PermissionType
import com.evtara.media.news.usecase.FavoriteStocksUseCase
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent.TitleContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.common.NotificationPermissionUpdater
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.unused
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.KWord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.ksp.generated.com_evtara_media_news_di_AppModule

/**
 * What screens leave watching once they are closed: their app bar's title and favourite, and the
 * notification permission each screen's updater follows.
 */
class ScreenWatchersTest {
    @Before
    fun start() {
        Dispatchers.setMain(Dispatchers.Unconfined)
    }

    @After
    fun stop() {
        stopKoin()
        Dispatchers.resetMain()
    }

    @Test
    fun `a closed screen's app bar stops watching its title and its favourite`() = runBlocking {
        val favorite = MutableStateFlow(false)
        val title = MutableStateFlow("Markets")
        val stocks = object : FavoriteStocksUseCase by unused() {
            override fun isFavorite(symbol: String) = favorite
        }
        val factory = TopAppBarFactory(KWord, NewsBrand.values().first(), platformConfig, stocks, unused(), unused(), unused(), unused())
        val bar = factory.modalScreenAppBarContent(NewsNavigationManager(CoroutineScope(Dispatchers.Unconfined)), title)
        val button = factory.stockFavoriteButton("BCE", "BCE Inc.")

        val screen = launch(Dispatchers.Unconfined) {
            launch { bar.title.collect {} }
            button.content.collect {}
        }
        withTimeoutOrNull(2000) { favorite.subscriptionCount.first { it == 1 } }
        assertEquals(TitleContent.Text("Markets"), bar.title.value)
        screen.cancel()

        val left = listOf(favorite, title).map { watched ->
            withTimeoutOrNull(2000) { watched.subscriptionCount.first { it == 0 } } ?: watched.subscriptionCount.value
        }
        assertEquals(listOf(0, 0), left)
    }

    @Test
    fun `screens that enable notifications leave one watcher of the permission`() {
        val permission = MutableStateFlow(PermissionState.UNKNOWN)
        val permissions = object : PermissionService by unused() {
            override fun permissionState(type: PermissionType) = permission
        }
        val koin = startKoin {
            modules(com_evtara_media_news_di_AppModule, module {
                single<PermissionService> { permissions }
                single<I18N> { KWord }
            })
        }.koin
        repeat(3) { koin.get<NotificationPermissionUpdater>() }
        assertEquals(1, permission.subscriptionCount.value)
    }
}
