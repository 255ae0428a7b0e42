/*
 * Declares one synchronous boolean query, answered by whatever implementation is bound.
 */
package com.evtara.media.news.usecase

interface OneTrustEnabledUseCase {
    fun isOneTrustEnabled(): Boolean
}
