package com.evtara.media.news.viewmodel.onboarding

import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.onboarding.steps.OnboardingStepContent
import com.evtara.media.news.viewmodel.onboarding.steps.OnboardingStepNumber
import com.dralanor.pilot.components.PilotButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Implementations receive navigationManager, route and parentScope through Koin, in the order set
 * by parameters in the companion below. parentScope may be null when the caller passes none.
 */
abstract class OnboardingViewModel(route: NewsNavigationRoute.Onboarding) : NewsViewModel(route) {
    abstract fun moveToPreviousStep()

    abstract val steps: List<OnboardingStepContent>
    abstract val currentStep: StateFlow<Int>
    abstract val stepNumber: StateFlow<OnboardingStepNumber>
    abstract val skipButton: PilotButton<String>

    /**
     * Companion object to create ViewModel parameters
     */
    companion object {
        /**
         * Creates ViewModel parameters
         * @param navigationManager The navigation manager
         * @param route The navigation route
         * @param parentScope The parent coroutine scope (optional)
         * @return ParametersHolder for Koin injection
         */
        fun parameters(
            navigationManager: NewsNavigationManager,
            route: NewsNavigationRoute.Onboarding,
            parentScope: CoroutineScope? = null
        ): ParametersHolder = parametersOf(navigationManager, route, parentScope)
    }
}
