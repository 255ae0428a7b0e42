/*
 * Contract with a single call that counts one more video or article open.
 */
package com.evtara.media.news.usecase

interface IncreaseVideoOrArticleOpenUseCase {
    fun increaseVideoOrArticleOpen()
}
