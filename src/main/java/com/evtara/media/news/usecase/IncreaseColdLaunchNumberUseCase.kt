/*
 * Single-method functional interface, so a lambda can implement the cold-launch number increase.
 */
package com.evtara.media.news.usecase

fun interface IncreaseColdLaunchNumberUseCase {
    fun increaseColdLaunchNumber()
}
