/*
 * Declares the contract that turns any throwable, or null, into a NewsError.
 */
package com.evtara.media.news.base.usecase

interface ErrorUseCase {
    fun mapToError(throwable: Throwable?): NewsError
}
