/*
 * Decides whether the app may start. It refreshes the remote configuration, then checks the
 * configured update rules against the installed version name and returns Error, Killed or Ready.
 * The refresh must finish before currentConfiguration is read, because the check reads that
 * property afterwards.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.bootstrap.AppSettings
import com.evtara.media.news.usecase.ApplicationReadyState
import com.evtara.media.news.usecase.ApplicationStateUseCase
import com.evtara.media.news.usecase.ConfigurationUseCase
import org.koin.core.annotation.Single

@Single
class ApplicationStateUseCaseImpl(
    private val appSettings: AppSettings,
    private val configurationUseCase: ConfigurationUseCase,
) : ApplicationStateUseCase {

    override suspend fun waitForApplicationReady(): ApplicationReadyState {
        val configurationResult = configurationUseCase.refreshConfiguration()

        // A failed refresh returns here with its exception, so currentConfiguration is never
        // consulted after a failure.
        configurationResult.exceptionOrNull()?.let {
            return ApplicationReadyState.Error(it)
        }

        val configuration = configurationUseCase.currentConfiguration
        val applicationUpdates = configuration?.applicationUpdates

        return if (applicationUpdates != null) {
            val forceUpdate = applicationUpdates.forceUpdate
            // A forced update wins: when it is active for this version name, the recommended
            // update is not looked at.
            if (forceUpdate != null && forceUpdate.isActive(appSettings.versionName)) {
                ApplicationReadyState.Killed(forceUpdate)
            } else {
                val recommendedUpdate = applicationUpdates.recommendedUpdate
                // A recommended update that is absent or inactive becomes null, so Ready(null)
                // carries no update.
                val recommendedUpdateActiveChecked =
                    if (recommendedUpdate != null && recommendedUpdate.isActive(appSettings.versionName)) {
                        recommendedUpdate
                    } else {
                        null
                    }
                ApplicationReadyState.Ready(recommendedUpdateActiveChecked)
            }
        } else {
            // A missing configuration and a configuration without applicationUpdates both end up
            // as this error.
            ApplicationReadyState.Error(Throwable("No configuration"))
        }
    }
}
