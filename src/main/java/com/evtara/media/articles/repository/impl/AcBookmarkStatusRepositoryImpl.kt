/*
 * Keeps bookmarked article ids in one settings string and exposes them as flows, with a pending
 * set layered on top so a bookmark shows before it is saved. Every change runs as a coroutine on
 * the class's own scope and updates two state flows; readers combine them as a union. Marking adds
 * the id to pending, emits an added event, then moves it to the saved set and writes the string.
 * Unmarking drops it from both sets, writes, then emits a removed event; each event is followed by
 * a null.
 */
package com.evtara.media.articles.repository.impl

import com.evtara.media.articles.repository.AcBookmarkStatusRepository
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.russhwolf.settings.ObservableSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.annotation.Single

/**
 * AcBookmarkStatusRepositoryImpl: article bookmarking status management implementation
 * Uses ObservableSettings to store bookmarked article IDs as comma-separated string
 */
@Single
class AcBookmarkStatusRepositoryImpl(
    private val settings: ObservableSettings
) : AcBookmarkStatusRepository {

    /**
     * The SupervisorJob keeps one failed update from cancelling the scope and every later update.
     */
    private val scope = CoroutineScope(CommonDispatchers.singleThreaded + SupervisorJob())

    // Articles bookmarked optimistically that are not yet persisted
    private val pendingAddedIds = MutableStateFlow<Set<String>>(emptySet())

    /**
     * Loading is launched, not run inline, so right after construction the set can still be empty
     * and reads may report no bookmarks.
     */
    private val bookmarkedIds = MutableStateFlow<Set<String>>(emptySet()).also {
        scope.launch {
            it.value = parseBookmarks(settings.getStringOrNull(BOOKMARKED_ARTICLES_KEY))
        }
    }

    // Internal combined flow for optimistic UI
    private val combinedIds = combine(pendingAddedIds, bookmarkedIds) { pending, saved ->
        pending + saved
    }

    /**
     * Only saved ids appear here; pending ones are left out.
     */
    override val bookmarkedArticlesFlow = bookmarkedIds.map { it.toList() }
    private val optimisticBookmarkedArticlesFlow = combinedIds.map { it.toList() }

    /**
     * With no replay or buffer, emit waits for current collectors and drops the value if there are
     * none.
     */
    override val bookmarkAddedFlow = MutableSharedFlow<String?>()
    override val bookmarkRemovedFlow = MutableSharedFlow<String?>()

    override val optimisticSuccessBookmarkedArticlesFlow: Flow<List<String>>
        get() = optimisticBookmarkedArticlesFlow

    override fun getCurrentBookmarkedArticleIds(): List<String> {
        // The set union removes duplicates before the list is made.
        return (pendingAddedIds.value + bookmarkedIds.value).toList()
    }

    override fun isArticleBookmarked(articleId: String): Boolean {
        return bookmarkedIds.value.contains(articleId) || pendingAddedIds.value.contains(articleId)
    }

    override fun isArticleBookmarkedFlow(articleId: String): Flow<Boolean> {
        // Collectors of one id only hear when that id's state flips, not on every change to other
        // ids.
        return combinedIds.map { it.contains(articleId) }.distinctUntilChanged()
    }

    /**
     * Emits a new list on every change to either set; the order matches articleIds.
     */
    override fun areArticlesBookmarkedFlow(articleIds: List<String>): Flow<List<Boolean>> {
        return combinedIds.map { bookmarkedIds ->
            articleIds.map { bookmarkedIds.contains(it) }
        }
    }

    override fun markArticleAsBookmarked(articleId: String) {
        scope.launch {
            // Step 1: Mark as pending (optimistic)
            pendingAddedIds.addToFlow(articleId)

            // Emit optimistic added event, then reset it
            this@AcBookmarkStatusRepositoryImpl.bookmarkAddedFlow.emit(articleId)
            // The null lets collectors treat each non-null value as a single event.
            this@AcBookmarkStatusRepositoryImpl.bookmarkAddedFlow.emit(null)

            // Step 2: If still pending, move to saved and remove from pending
            if (pendingAddedIds.value.contains(articleId)) {
                // An unmark may run while this coroutine waits in emit; the id then leaves
                // pending, and this save is skipped.
                bookmarkedIds.prependToFlow(articleId)
                pendingAddedIds.removeFromFlow(articleId)
                settings.saveBookmarks(bookmarkedIds.value)
            }
        }
    }

    override fun unmarkArticleAsBookmarked(articleId: String) {
        scope.launch {
            // Drop from pending and saved ids, then persist
            pendingAddedIds.removeFromFlow(articleId)
            bookmarkedIds.removeFromFlow(articleId)
            // The write happens before the removed event goes out.
            settings.saveBookmarks(bookmarkedIds.value)

            // Emit removed event, then reset it
            this@AcBookmarkStatusRepositoryImpl.bookmarkRemovedFlow.emit(articleId)
            this@AcBookmarkStatusRepositoryImpl.bookmarkRemovedFlow.emit(null)
        }
    }

    // Helper extensions
    private fun MutableStateFlow<Set<String>>.addToFlow(item: String) {
        // Assigning a new set makes the StateFlow emit; adding an id that is already present gives
        // an equal set, so nothing is emitted.
        value = value.toMutableSet().also { it.add(item) }
    }

    private fun MutableStateFlow<Set<String>>.prependToFlow(item: String) {
        // The item goes first, so newest ids lead the stored string: {b, c} with a becomes
        // "a,b,c", and {b, c} with c becomes "c,b".
        value = setOf(item) + value
    }

    private fun MutableStateFlow<Set<String>>.removeFromFlow(item: String) {
        value = value.toMutableSet().also { it.remove(item) }
    }

    // Extension for saving bookmarkedIds
    private fun ObservableSettings.saveBookmarks(ids: Set<String>) {
        putString(BOOKMARKED_ARTICLES_KEY, ids.serializeBookmarks())
    }

    /**
     * Empty pieces are dropped, so "a,,b" becomes {a, b}; a missing key gives an empty set.
     */
    private fun parseBookmarks(bookmarksString: String?): MutableSet<String> {
        return bookmarksString
            ?.split(",")
            ?.filter { it.isNotEmpty() }
            ?.toMutableSet()
            ?: mutableSetOf()
    }

    private fun Set<String>.serializeBookmarks(): String {
        return joinToString(",")
    }

    companion object {
        const val BOOKMARKED_ARTICLES_KEY = "BOOKMARKED_ARTICLES"
    }
}
