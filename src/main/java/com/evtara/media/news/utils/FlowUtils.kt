/*
 * Builds a cold, endless tick flow: one emission after timerStart, then one after each
 * intervalTime delay until the collector cancels.
 */
package com.evtara.media.news.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun repeatableTimerFlow(
    intervalTime: kotlin.time.Duration,
    timerStart: kotlin.time.Duration = kotlin.time.Duration.ZERO
): Flow<Unit> {
    return flow {
        delay(timerStart)
        emit(Unit)
        while (true) {
            delay(intervalTime)
            emit(Unit)
        }
    }
}
