/*
 * Commits the debug panel settings and then leaves the app. It stores the suffix text, persists
 * the environment override, logs the user out and finally asks the delegate to exit.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

import com.evtara.media.news.sdk.repository.EnvironmentRepository
import com.evtara.media.um.usecase.UmAuthenticationUseCase

internal class DebugPanelSaveAction(
        private val viewModel: DebugPanelViewModelImpl,
        private val environmentRepository: EnvironmentRepository,
        private val authenticationUseCase: UmAuthenticationUseCase
) : () -> Unit {
    override fun invoke() {
        // Lowercased before storing, so "Beta" and "beta" save the same suffix.
        viewModel.storageUseCase.setApmUrlSuffix(viewModel.ampUrlSuffixValue.text.lowercase())
        environmentRepository.saveEnvironmentOverride()
        authenticationUseCase.logout()
        // Exit comes last, so the storage, environment and logout calls have all been made first.
        viewModel.navigationDelegate?.exitApp()
    }
}
