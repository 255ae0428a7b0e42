package com.evtara.media.news.service.impl

import com.evtara.media.news.android.BuildConfig
import com.evtara.media.news.base.bootstrap.urlScheme
import com.evtara.media.news.configuration.Configuration
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.Deeplink
import com.evtara.media.news.repository.impl.DeeplinkRepositoryImpl
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The app's deep links, as MainActivity hands them to the deep-link service, become the
 * navigation requests the root view model follows.
 */
class DeeplinkParsingTest {

    private val scheme = BuildConfig.BRAND.urlScheme
    private val repository = DeeplinkRepositoryImpl()
    private val configuration = MutableStateFlow<Configuration?>(Configuration(photoGalleryEnabled = true))
    private val service = DeeplinkServiceImpl(BuildConfig.BRAND, repository, object : ConfigurationRepository {
        override val configuration: StateFlow<Configuration?> = this@DeeplinkParsingTest.configuration
        override suspend fun fetchConfiguration(refreshCache: Boolean): Configuration = configuration.value!!
    })

    private fun open(link: String): Deeplink? {
        repository.deeplinkConsumed()
        service.handleDeeplink(link, fromPushNotification = false, analyticsContext = null)
        return repository.deeplink.replayCache.lastOrNull()
    }

    @Test
    fun `tab links select the main tab by its id`() {
        assertEquals(NewsMainTab.MARKETS, (open("$scheme://tab/markets") as Deeplink.TabSelection).tab)
        assertEquals(NewsMainTab.FOR_YOU, (open("$scheme://tab/for-you/") as Deeplink.TabSelection).tab)
        assertEquals(null, open("$scheme://tab/unknown"))
    }

    @Test
    fun `content links carry their id, name and count`() {
        assertEquals("abc-123", (open("$scheme://article/abc-123") as Deeplink.Article).id)
        val stock = open("$scheme://stock/XY.TO?name=Example") as Deeplink.Stock
        assertEquals("XY.TO", stock.symbol)
        val section = open("$scheme://section/news//local/?name=Local%20news&maxCount=5") as Deeplink.Section
        assertEquals(listOf("/news/local", "Local news", 5), listOf(section.id, section.name, section.maxCount))
        assertTrue((open("$scheme://my-watch-list?startInEditing=true") as Deeplink.StockList).startInEditing)
    }

    @Test
    fun `a count that is not a number leaves the link without a count`() {
        val section = open("$scheme://section/news?name=News&maxCount=all") as Deeplink.Section
        assertEquals(null, section.maxCount)
    }

    @Test
    fun `links of another scheme or without their required part are ignored`() {
        assertEquals(null, open("https://example.com/article/1"))
        assertEquals(null, open("$scheme://collection/videos"))
        configuration.value = Configuration(photoGalleryEnabled = false)
        assertEquals(null, open("$scheme://photos/42"))
    }
}
