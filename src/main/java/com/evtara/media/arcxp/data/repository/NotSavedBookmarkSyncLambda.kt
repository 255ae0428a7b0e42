package com.evtara.media.arcxp.data.repository

/**
 * Downloads the item whose id is the pair's second value, reporting any failure
 * to the callback together with that id.
 */
internal class NotSavedBookmarkSyncLambda(
    private val repository: ArcxpBookmarkRepositoryImpl,
    private val pair: Pair<*, *>,
    private val callback: ((Throwable, event: Any?) -> Unit)?,
) {
    suspend operator fun invoke() {
        // The pair's second value must be a non-null String; any other value makes this cast throw
        // before any download starts.
        val itemId = pair.second as String
        repository.downloadAndSaveArcxpViewItem(itemId) {
            notifyFailure(callback, pair, it)
        }
    }

    companion object {
        fun notifyFailure(
            callback: ((Throwable, event: Any?) -> Unit)?,
            pair: Pair<*, *>,
            e: Throwable,
        ) {
            // With no callback, the failure is silently dropped.
            callback?.invoke(e, pair.second)
        }
    }
}
