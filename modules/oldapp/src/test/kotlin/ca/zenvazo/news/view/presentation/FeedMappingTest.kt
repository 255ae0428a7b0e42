package ca.zenvazo.news.view.presentation

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import ca.zenvazo.news.data.mapper.amp.AmpUrlMapper
import ca.zenvazo.news.domain.content.model.NewsArticleEntity
import ca.zenvazo.news.domain.content.model.NewsVideoEntity
import ca.zenvazo.news.domain.exception.DomainEntityException
import ca.zenvazo.news.domain.util.implementation.EmptyLogUtils
import ca.zenvazo.news.view.presentation.model.content.NewsArticlePresentationEntity
import ca.zenvazo.news.view.presentation.model.mapper.impl.ModelConverterImpl
import com.dralanor.trikot.http.requestPublisher.DeserializableHttpRequestPublisher
import com.evtara.media.news.sdk.factory.JsonParserFactory
import com.evtara.media.news.sdk.model.news.RootNewsFeedResponse
import com.evtara.media.server.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.HostRunner
import java.net.URL
import java.net.URLEncoder

/** Job 5: a news feed from the news service, read as the shared code reads it and mapped to the cards the feed shows. */
@RunWith(HostRunner::class)
class FeedMappingTest {
    private val server = NewsServer.start(0)

    @After
    fun stop() = server.stop()

    private fun feed(sector: String): RootNewsFeedResponse {
        val body = URL(server.baseUrl() + "/NewsMasterService.svc/Android/CP24/GetNews?sector=" + URLEncoder.encode(sector, "UTF-8")).readText()
        return JsonParserFactory.default.decodeFromString(RootNewsFeedResponse.serializer(), DeserializableHttpRequestPublisher.cleanHttpResponse(body))
    }

    private val converter = ModelConverterImpl(AmpUrlMapper(EmptyLogUtils.INSTANCE), ApplicationProvider.getApplicationContext<Context>().resources)

    @Test
    fun articlesBecomeArticleCards() {
        val items = feed("Top Stories").responseData.items
        assertTrue(items.isNotEmpty())
        val article = items.first { it.ampUrl != null }
        val card = converter.convertToContentPresentationEntity(article, null, false) as NewsArticlePresentationEntity

        assertEquals(article.headline, card.title)
        assertEquals(article.section.orEmpty(), card.sectionName)
        assertEquals(article.contentId, card.contentId)
        assertEquals(article.ampUrl!!.replace("amp.webview.html", "amp.webview.android.html"), card.articleAmpUrl)
    }

    @Test
    fun otherItemsGiveNoCard() {
        assertNull(converter.convertToContentPresentationEntity("not a feed item", null, false))
    }

    @Test
    fun itemsWithoutModifiedDateFailAsEntityErrors() {
        assertThrows(DomainEntityException::class.java) { NewsArticleEntity.newBuilder().withContentId("1").withTitle("Headline").build() }
        assertThrows(DomainEntityException::class.java) { NewsVideoEntity.newBuilder().withContentId("2").withTitle("Clip").build() }
    }
}
