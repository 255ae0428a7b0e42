/*
 * Streams whether to prompt for a rating, plus a call that records the prompt date.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface PromptInAppRatingUseCase {
    val promptInAppRating: Flow<Boolean>
    fun updateLastPromptDate()
}
