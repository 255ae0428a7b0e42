package com.evtara.media.news.usecase

/**
 * Callers branch on Ready, Killed or Error from the single suspending result.
 */
interface ApplicationStateUseCase {
    /**
     * Suspends until the app is ready to be used.
     */
    suspend fun waitForApplicationReady(): ApplicationReadyState
}
