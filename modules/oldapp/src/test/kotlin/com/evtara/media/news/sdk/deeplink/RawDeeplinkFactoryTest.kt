package com.evtara.media.news.sdk.deeplink

import com.evtara.media.news.sdk.brand.Brands
import com.evtara.media.news.sdk.environment.NewsEnvironment
import com.evtara.media.news.sdk.platform.Platform
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Deep-link routing rules: which link opens what, and which links are refused and why. */
class RawDeeplinkFactoryTest {
    private val environment = object : EnvironmentRepository {
        override val brand = Brands.CP24
        override val platform = Platform.ANDROID
        override val environmentList: List<NewsEnvironment> get() = error("unused")
        override val currentEnvironment: NewsEnvironment get() = error("unused")
        override fun getEnvironmentOverride(): NewsEnvironment = error("unused")
        override fun setEnvironmentOverride(environment: NewsEnvironment) = error("unused")
        override fun saveEnvironmentOverride() = error("unused")
        override fun isProduction() = true
    }
    private val factory = RawDeeplinkFactory(environment)
    private val host = "cp24://"

    @Test
    fun contentAndCategoriesRouteByShape() {
        assertEquals(RawDeeplink.Content("123", DeeplinkType.Content.ARTICLE, host + "article/123"), factory.parse(host + "article/123"))
        assertEquals(RawDeeplink.Content("9", DeeplinkType.Content.VIDEO, host + "video/9"), factory.parse(host + "video/9"))
        assertEquals(RawDeeplink.Category("sports", DeeplinkType.Category.VIDEO, host + "video/category/sports"), factory.parse(host + "video/category/sports"))
        assertEquals(
            RawDeeplink.LocalCategory("local", DeeplinkType.LocalCategory.ARTICLE, "northgate", host + "article/category/northgate/local"),
            factory.parse(host + "article/category/northgate/local"),
        )
        // a gallery by its own name or as a category id; both spellings
        assertTrue(factory.parse(host + "photogallery") is RawDeeplink.PhotoGallery)
        assertTrue(factory.parse(host + "article/category/photogalleries") is RawDeeplink.PhotoGallery)
        // a raw address keeps everything after its prefix, slashes included
        val raw = factory.parse(host + "raw_url_article/https://news.example/a/b.html")
        assertEquals("https://news.example/a/b.html", raw.rawUrl)
        assertEquals(DeeplinkType.RawUrlContent.RAW_URL_ARTICLE, raw.type)
    }

    @Test
    fun encodedRawAddressIsStillRaw() {
        // an encoded address has no slash of its own, so the link has only two segments
        val raw = factory.parse(host + "raw_url_article/https%3A%2F%2Fnews.example%2Fa.html")
        assertEquals("https%3A%2F%2Fnews.example%2Fa.html", raw.rawUrl)
        assertEquals(DeeplinkType.RawUrlContent.RAW_URL_ARTICLE, raw.type)
    }

    @Test
    fun refusedLinksSayWhy() {
        assertTrue(factory.parse("other://article/123") is RawDeeplink.NoValidHost)
        assertTrue(factory.parse("") is RawDeeplink.Invalid)
        assertTrue(factory.parse(host + "article") is RawDeeplink.WrongSize)
        assertTrue(factory.parse(host + "article/") is RawDeeplink.IdNotFound)
        assertTrue(factory.parse(host + "article/section/sports") is RawDeeplink.Invalid)
        assertTrue(factory.parse(host + "article/category/stock-market-data") is RawDeeplink.UnsupportedCategory)
    }
}
