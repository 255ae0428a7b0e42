package ca.zenvazo.news.data.categories

import ca.zenvazo.news.data.mapper.categories.CategoriesMapper
import ca.zenvazo.news.data.newsmaster.categories.repository.CategoriesRepositoryImpl
import ca.zenvazo.news.domain.util.implementation.EmptyLogUtils
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.InetAddress
import java.net.InetSocketAddress

/** The news categories read from the news service and kept in memory per request. */
class CategoriesRepositoryTest {
    // answers one category titled with the request's query, so each request's list can be told apart
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val body = """{"ResponseData":{"Items":[{"Title":"${exchange.requestURI.query}","FriendlyName":{"URL":"u"}}]}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun requestsDifferingInEmptyFlagOrFilterEachGetTheirOwnList() {
        val repository = CategoriesRepositoryImpl("http://localhost:${server.address.port}/", "news", "video", "gallery",
            emptyList(), EmptyLogUtils.INSTANCE, CategoriesMapper(), false)
        fun titles(excludeEmptyCat: Boolean, filter: String) =
            repository.getNewsCategories(false, false, excludeEmptyCat, filter).map { it.title }.toList().blockingGet()

        val lists = listOf(titles(false, ""), titles(true, ""), titles(false, "local"), titles(false, ""))
        assertEquals(3, lists.distinct().size)
        assertEquals(lists[0], lists[3])
    }
}
