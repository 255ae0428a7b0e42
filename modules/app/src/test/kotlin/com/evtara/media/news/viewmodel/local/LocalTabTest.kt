package com.evtara.media.news.viewmodel.local

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.model.platformConfig
import com.evtara.media.news.repository.BreakingNewsTarget
import com.evtara.media.news.usecase.FavoriteLocalSectionsUseCase
import com.evtara.media.news.usecase.GetBreakingNewsMessageUseCase
import com.evtara.media.news.usecase.GetInAppRatingUseCase
import com.evtara.media.news.usecase.GetInterstitialUseCase
import com.evtara.media.news.usecase.InAppRatingViewData
import com.evtara.media.news.usecase.InterstitialViewData
import com.evtara.media.news.usecase.SectionViewData
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.breakingnews.BreakingNewsMessage
import com.evtara.media.news.viewmodel.breakingnews.BreakingNewsMessageFactory
import com.evtara.media.news.viewmodel.feed.FeedCollectionContent
import com.evtara.media.news.viewmodel.feed.FeedSystemContent
import com.evtara.media.news.viewmodel.feed.FeedViewModelFactory
import com.evtara.media.news.viewmodel.feed.FeedViewModelFactoryProvider
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManagerImpl
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.KWord
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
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

/**
 * The local tab: one page per local section, each with its breaking news, and the shown section
 * refreshing itself while the tab is on screen.
 */
class LocalTabTest {
    private val sections = MutableStateFlow(DataState.pending<List<SectionViewData>, Throwable>())
    private val messages = MutableStateFlow<BreakingNewsMessage?>(null)
    private val refreshing = mutableSetOf<String>()

    private inline fun <reified T> answering(value: Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> value } as T

    private val feed = object : FeedViewModelFactory {
        override suspend fun startAutoRefresh(refreshOnStart: Boolean) = Unit
        override suspend fun refresh() = Unit
        override val content = FeedSystemContent.ConfigFeed(MutableStateFlow(FeedCollectionContent.Data(emptyList())))
        override fun clear() = Unit
    }

    private val breakingNews = object : GetBreakingNewsMessageUseCase {
        override fun breakingNewsMessage(breakingNewsTarget: BreakingNewsTarget) = messages
        override fun breakingNewsMessageConsumed(breakingNewsTarget: BreakingNewsTarget, breakingNewsId: String) = Unit
        override suspend fun refresh(breakingNewsTarget: BreakingNewsTarget) = Result.success(Unit)
        override suspend fun startAutoRefresh(breakingNewsTarget: BreakingNewsTarget, refreshOnStart: Boolean) {
            refreshing += breakingNewsTarget.id
            try { awaitCancellation() } finally { refreshing -= breakingNewsTarget.id }
        }
    }

    @Before
    fun start() {
        Dispatchers.setMain(Dispatchers.Unconfined)
        CommonDispatchers.default = Dispatchers.Unconfined
        startKoin { modules(module { factory { FeedViewModelFactoryProvider { feed } } }) }
    }

    @After
    fun stop() {
        stopKoin()
        CommonDispatchers.default = Dispatchers.Default
        Dispatchers.resetMain()
    }

    private fun localTab() = LocalViewModelImpl(
        TopAppBarFactory(KWord, NewsBrand.values().first(), platformConfig, answering(null), answering(null),
            answering(null), answering(false), answering(null)),
        object : GetInAppRatingUseCase { override suspend fun getInAppRating() = InAppRatingViewData.None },
        answering(null),
        object : GetInterstitialUseCase {
            override suspend fun getInterstitial(tab: NewsMainTab) = InterstitialViewData.None
            override suspend fun getInterstitialFromSplash() = InterstitialViewData.None
        },
        answering(null),
        object : FavoriteLocalSectionsUseCase {
            override fun localSections(temporarySelectedSectionIdFlow: Flow<String?>) = sections
        },
        breakingNews, BreakingNewsMessageFactory(KWord, answering(null), breakingNews), answering(Unit), KWord,
        NewsNavigationManager(CoroutineScope(Dispatchers.Unconfined)), TabBarNavigationManagerImpl(),
    )

    private fun sections(vararg names: String) {
        sections.value = DataState.data(names.map { SectionViewData(id = it.lowercase(), name = it) })
    }

    @Test
    fun `the shown section refreshes itself once the sections load, and the next one after a switch`() {
        val tab = localTab()
        tab.onAppear(CoroutineScope(Dispatchers.Unconfined))
        sections("Toronto", "Ottawa")
        assertEquals(setOf("toronto"), refreshing)

        tab.setSelectedLocalSectionIndex(1)
        assertEquals(setOf("ottawa"), refreshing)
    }

    @Test
    fun `each section watches its breaking news once, however often the sections come again`() {
        val tab = localTab()
        sections("Toronto", "Ottawa")
        sections("Toronto", "Ottawa", "Calgary")
        sections("Toronto", "Calgary")
        assertEquals(2, tab.pages.value.size)
        assertEquals(3, messages.subscriptionCount.value)
    }
}
