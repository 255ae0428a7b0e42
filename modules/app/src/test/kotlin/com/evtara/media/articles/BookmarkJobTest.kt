package com.evtara.media.articles

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.repository.impl.AcBookmarkStatusRepositoryImpl
import com.evtara.media.articles.usecase.AcBookmarkUseCaseImpl
import com.russhwolf.settings.SharedPreferencesSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import start.HostRunner
import org.robolectric.annotation.Config

/**
 * Job 10, bookmarks: the reader bookmarks two articles; they are kept in the settings, newest first,
 * and read back by the next start; removing one leaves the other.
 */
@RunWith(HostRunner::class)
@Config(application = Application::class)
class BookmarkJobTest {
    @Test
    fun bookmarksAreKeptAcrossStartsUntilTheReaderRemovesThem() = runBlocking {
        val preferences = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("bookmarks", 0)
        val repository = AcBookmarkStatusRepositoryImpl(SharedPreferencesSettings(preferences))
        val bookmarks = AcBookmarkUseCaseImpl(repository, object : AcAnalyticsReceiver {})

        bookmarks.bookmarkArticle("first", "First story")
        withTimeout(5_000) { bookmarks.isBookmarkedFlow("first").first { it } }
        bookmarks.bookmarkArticle("second", "Second story")
        withTimeout(5_000) { repository.bookmarkedArticlesFlow.first { it.size == 2 } }

        val nextStart = AcBookmarkStatusRepositoryImpl(SharedPreferencesSettings(preferences))
        assertEquals(listOf("second", "first"), withTimeout(5_000) { nextStart.bookmarkedArticlesFlow.first { it.isNotEmpty() } })

        bookmarks.unbookmarkArticle("second", null)
        withTimeout(5_000) { bookmarks.isBookmarkedFlow("second").first { !it } }
        assertEquals(listOf("first"), AcBookmarkStatusRepositoryImpl(SharedPreferencesSettings(preferences)).let { later ->
            withTimeout(5_000) { later.bookmarkedArticlesFlow.first { it.isNotEmpty() } }
        })
    }
}
