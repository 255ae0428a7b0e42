/*
 * Applies the environment chosen in the debug panel picker as an override in the repository.
 * DebugPanelSaveAction separately calls saveEnvironmentOverride.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

import com.evtara.media.news.sdk.environment.NewsEnvironment
import com.evtara.media.news.sdk.repository.EnvironmentRepository

internal class DebugPanelEnvironmentPickerAction(
        private val environmentRepository: EnvironmentRepository
) : (NewsEnvironment) -> Unit {
    override fun invoke(newValue: NewsEnvironment) {
        environmentRepository.setEnvironmentOverride(newValue)
    }
}
