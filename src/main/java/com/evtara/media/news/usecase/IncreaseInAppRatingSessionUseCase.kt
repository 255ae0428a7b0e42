/*
 * Contract with a single call that increases the in-app rating session count.
 */
package com.evtara.media.news.usecase

interface IncreaseInAppRatingSessionUseCase {
    fun increaseSessionCount()
}
