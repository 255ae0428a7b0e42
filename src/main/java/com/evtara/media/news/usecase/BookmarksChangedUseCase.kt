/*
 * Contract whose Flow emits Unit as a signal, carrying no payload.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface BookmarksChangedUseCase {
    val bookmarkAdded: Flow<Unit>
}
