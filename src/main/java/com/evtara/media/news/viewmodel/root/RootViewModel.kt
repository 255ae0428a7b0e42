/*
 * Abstract root view model contract: one observable State, plus the navigation manager and the
 * onboarding and main child view models that implementations must provide.
 */
package com.evtara.media.news.viewmodel.root

import com.evtara.media.news.viewmodel.main.MainViewModel
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.onboarding.OnboardingViewModel
import com.dralanor.pilot.viewmodel.PilotViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class RootViewModel : PilotViewModel() {
    enum class State {
        LOADING,
        READY,
        ONBOARDING,
        ERROR,
    }

    /**
     * Being a StateFlow, it always holds a current value for collectors.
     */
    abstract val state: StateFlow<State>
    abstract val navigationManager: NewsNavigationManager
    abstract val onboardingViewModel: OnboardingViewModel
    abstract val mainViewModel: MainViewModel
}
