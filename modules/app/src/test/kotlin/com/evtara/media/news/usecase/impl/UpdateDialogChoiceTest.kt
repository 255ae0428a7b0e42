package com.evtara.media.news.usecase.impl

import com.evtara.media.news.bootstrap.AppSettings
import com.evtara.media.news.configuration.ApplicationUpdateData
import com.evtara.media.news.configuration.ApplicationUpdates
import com.evtara.media.news.configuration.Configuration
import com.evtara.media.news.usecase.ApplicationReadyState
import com.evtara.media.news.usecase.ConfigurationUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The root's choice between the forced update, the recommended update and the plain start, made
 * from the configuration's application updates against the installed version.
 */
class UpdateDialogChoiceTest {

    private fun readyState(updates: ApplicationUpdates?, refresh: Result<Unit> = Result.success(Unit)) = runBlocking {
        val configuration = updates?.let { Configuration(applicationUpdates = it) }
        val useCase = object : ConfigurationUseCase {
            override val configuration: Flow<Configuration> = emptyFlow()
            override suspend fun refreshConfiguration(refreshCache: Boolean) = refresh
            override val currentConfiguration: Configuration? = configuration
        }
        ApplicationStateUseCaseImpl(AppSettings("1", "5.2.0") { null }, useCase).waitForApplicationReady()
    }

    private val force = ApplicationUpdateData(versionName = "5.3.0", title = "Update required")
    private val recommended = ApplicationUpdateData(versionName = "5.10.0", title = "Update available")

    @Test
    fun `a newer forced version stops the app even when an update is also recommended`() {
        assertEquals(ApplicationReadyState.Killed(force), readyState(ApplicationUpdates(force, recommended)))
    }

    @Test
    fun `a forced version the app already has falls back to the recommended one`() {
        val reached = force.copy(versionName = "5.2.0")
        assertEquals(ApplicationReadyState.Ready(recommended), readyState(ApplicationUpdates(reached, recommended)))
    }

    @Test
    fun `an older recommended version starts the app without a prompt`() {
        val older = recommended.copy(versionName = "4.9.9")
        assertEquals(ApplicationReadyState.Ready(null), readyState(ApplicationUpdates(null, older)))
    }

    @Test
    fun `a failed configuration refresh or a missing configuration is an error`() {
        val failure = IllegalStateException("offline")
        assertEquals(ApplicationReadyState.Error(failure), readyState(ApplicationUpdates(force), Result.failure(failure)))
        assertTrue(readyState(null) is ApplicationReadyState.Error)
    }
}
