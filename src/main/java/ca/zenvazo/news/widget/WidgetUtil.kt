/*
 * Loads the articles a home-screen widget shows by reading the user's stored favorite sections,
 * requesting an app snapshot for those section names, and returning the articles once the snapshot
 * is no longer pending. The reactive stream is turned into a promise and bridged into a suspend
 * call. The companion object builds the widget's label strings.
 */
package ca.zenvazo.news.widget

import android.app.Application
import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.storage.sharedprefs.SharedPreferencesLocalStorage
import com.evtara.media.news.sdk.model.news.NewsArticleModel
import com.evtara.media.news.sdk.storage.favorites.MyFeedFavoritesLocalStorage
import com.dralanor.trikot.datasources.extensions.data
import com.dralanor.trikot.datasources.isPending
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.reactive.asPublisher
import kotlinx.coroutines.suspendCancellableCoroutine

class WidgetUtil(application: Application = NewsApp.instance) {
    private val myFeedFavoritesLocalStorage: MyFeedFavoritesLocalStorage = MyFeedFavoritesLocalStorage(
        SharedPreferencesLocalStorage(application)
    )

    /**
     * Suspends until the promise built from the stream resolves, then resumes with its article
     * list, or throws the promise's error.
     */
    suspend fun getArticlesFromPreferences(): List<NewsArticleModel> {
        return suspendCancellableCoroutine { continuation: CancellableContinuation<List<NewsArticleModel>> ->
            val newsFeedUseCase = NewsApp.instance.widgetServiceLocator.newsFeedUseCase
            // Only articles with an AMP URL are kept
            val articlesFromPreferencesFlow = myFeedFavoritesLocalStorage.read()
                .onErrorReturn { emptyList() }
                .switchMap { favoriteSections ->
                    newsFeedUseCase.getAppSnapshot(favoriteSections.map { it.name }).asPublisher()
                }
                .filter { !(it.isPending()) }
                .map { it.data()?.filter { article -> article.ampUrl != null } ?: listOf() }

            // Throws if the coroutine was cancelled before subscribing, so no stream work starts.
            continuation.context.ensureActive()
            Promise.from(articlesFromPreferencesFlow)
                .onError {
                    continuation.resumeWithException(it)
                }
                .subscribe(CancellableManager()) {
                    continuation.resume(it)
                }
        }
    }

    companion object {
        fun getTopStoryText(topStory: String?): String {
            // For example, "Budget" gives "Budget  ·  TOP STORY", while null or "" gives "".
            return if (topStory.isNullOrEmpty()) "" else "${topStory}  \u00B7  TOP STORY"
        }

        fun getSectionText(section: String?): String {
            // For example, "Sports" gives " |  Sports", and null or empty gives "".
            return if (section.isNullOrEmpty()) "" else " |  $section"
        }
    }
}
