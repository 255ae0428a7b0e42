package com.evtara.media.news.viewmodel

import com.evtara.media.news.service.PermissionService
import com.evtara.media.news.service.PermissionState
import com.evtara.media.news.service.PermissionType
import com.evtara.media.news.viewmodel.common.NotificationPermissionUpdater
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.KWord
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.ksp.generated.com_evtara_media_news_di_AppModule

/**
 * What screens leave watching once they are closed: the notification permission each screen's
 * updater follows.
 */
class ScreenWatchersTest {
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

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
