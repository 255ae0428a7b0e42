/*
 * Functional interface with one method taking no arguments and returning nothing, so a lambda can
 * implement it.
 */
package com.evtara.media.news.usecase

fun interface UpdateLastInterstitialDateUseCase {
    fun updateLastInterstitialDate()
}
