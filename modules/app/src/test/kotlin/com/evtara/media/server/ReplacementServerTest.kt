package com.evtara.media.server

import com.dralanor.trikot.datasources.DataState
import com.evtara.media.arcxp.data.configuration.ArcxpConfiguration
import com.evtara.media.arcxp.data.http.ArcxpApi
import com.evtara.media.arcxp.data.http.JsonParserFactory
import com.evtara.media.arcxp.data.http.instantiateArcxpApiHttpClient
import com.evtara.media.arcxp.data.model.ArcxpCollectionItemType
import com.evtara.media.arcxp.data.model.ArcxpContentElement
import com.evtara.media.arcxp.data.model.ArcxpItemType
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepositoryImpl
import com.evtara.media.capi.configuration.CapiConfiguration
import com.evtara.media.capi.datasources.CapiCollectionDataSource
import com.evtara.media.capi.datasources.CapiVideoDataSource
import com.evtara.media.capi.http.CapiApi
import com.evtara.media.capi.http.instantiateCapiApiHttpClient
import com.evtara.media.capi.repository.CapiConfigurationRepositoryImpl
import com.evtara.media.capi.repository.CapiRepositoryImpl
import io.ktor.client.plugins.cache.storage.CacheStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.evtara.media.capi.http.JsonParserFactory as CapiJson

/** The app's content clients and repositories read the replacement server (stubs/server). */
class ReplacementServerTest {
    private val server = started

    private val arcxpApi = ArcxpApi(
        ArcxpConfigurationRepositoryImpl().apply {
            setConfiguration(ArcxpConfiguration(baseUrl = server.baseUrl(), outboundFeedsPath = "arc/outboundfeeds"))
        },
        instantiateArcxpApiHttpClient(JsonParserFactory.arcxp, CacheStorage.Unlimited()),
    )

    @Test
    fun aSectionReadsAsFeedItemsNewestFirst() = runBlocking {
        val items = arcxpApi.fetchSectionItems("/news/local", ArcxpCollectionItemType.ALL, 0, 3)
        assertEquals(listOf("video-1006", "story-storm-warning", "story-harbour-bridge"), items.map { it.id })
        assertEquals(ArcxpItemType.VIDEO, items[0].type)
        assertEquals(6000, items[0].additionalProperties?.durationInMilliseconds)
        assertEquals("Northgate", items[1].primarySectionName())
    }

    @Test
    fun anArticleReadsWithItsBodyVideoAndRelatedStories() = runBlocking {
        val response = arcxpApi.fetchItem("story-rail-budget")
        val elements = response.story.contentElements
        assertTrue(elements.first() is ArcxpContentElement.Text)
        assertEquals("1002", elements.filterIsInstance<ArcxpContentElement.Video>().single().additionalProperties?.axisId)
        assertTrue(response.relatedStories.isNotEmpty())
    }

    @Test
    fun aShowsVideosReadThroughTheVideoRepository() = runBlocking {
        val configuration = CapiConfigurationRepositoryImpl().apply { setConfiguration(CapiConfiguration("${server.baseUrl()}/capi")) }
        val repository = CapiRepositoryImpl(
            CapiApi(configuration, instantiateCapiApiHttpClient(CapiJson.capi, CacheStorage.Unlimited())),
            CapiCollectionDataSource(CapiJson.capi),
            CapiVideoDataSource(CapiJson.capi),
        )
        val state = repository.fetchCollection("5001", forceRefresh = true).first { !it.isPending() }
        assertEquals(listOf(1004, 1005), (state as DataState.Data).value.map { it.axisId })
    }

    private companion object {
        val started: NewsServer by lazy { NewsServer.start(0) }
    }
}
