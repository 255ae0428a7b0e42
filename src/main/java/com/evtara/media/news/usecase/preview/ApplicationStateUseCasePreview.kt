/*
 * Stands in for the readiness check: it suspends one second, then throws a bare Throwable when
 * built with inError true, else returns Ready holding null.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.ApplicationReadyState
import com.evtara.media.news.usecase.ApplicationStateUseCase
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime

@OptIn(ExperimentalTime::class)
class ApplicationStateUseCasePreview(private val inError: Boolean) : ApplicationStateUseCase {
    override suspend fun waitForApplicationReady(): ApplicationReadyState {
        delay(1.seconds)
        if (inError) {
            throw Throwable()
        }
        return ApplicationReadyState.Ready(null)
    }
}
