package com.evtara.media.news.viewmodel.onboarding.steps

import com.evtara.media.news.viewmodel.section.customize.CustomizeSectionsContent
import com.evtara.media.news.viewmodel.settings.sections.SettingsSectionContent
import com.evtara.media.utils.resource.LottieComposition
import com.dralanor.pilot.components.PilotButton
import kotlinx.coroutines.flow.StateFlow

/**
 * Represents the content of an onboarding step.
 * This sealed interface defines the different types of onboarding steps.
 */
sealed interface OnboardingStepContent {
    /**
     * Unique identifier for the onboarding step.
     */
    val id: String

    /**
     * Title to display for the onboarding step.
     */
    val title: String

    /**
     * Description text providing additional information about the step.
     */
    val description: String

    /**
     * Represents a simple welcome step with a subtitle and a button.
     *
     * @property subtitle Subtitle text of the step
     * @property continueButton The button allowing the user to proceed to the next step
     */
    data class SimpleWelcome(
        override val id: String,
        override val title: String,
        override val description: String,
        val subtitle: String,
        val continueButton: PilotButton<String>,
    ) : OnboardingStepContent

    /**
     * Represents an animated welcome step with Lottie animations for portrait and landscape orientations.
     *
     * @property subtitle Subtitle text of the step
     * @property continueButton The button allowing the user to proceed to the next step
     * @property portraitLottieComposition The Lottie animation to display in portrait orientation
     * @property landscapeLottieComposition The Lottie animation to display in landscape orientation
     */
    data class AnimatedWelcome(
        override val id: String,
        override val title: String,
        override val description: String,
        val subtitle: String,
        val portraitLottieComposition: LottieComposition.Remote,
        val landscapeLottieComposition: LottieComposition.Remote,
        val continueButton: PilotButton<String>,
    ) : OnboardingStepContent

    /**
     * Represents a step where the user can customize their content feed.
     *
     * @property sections A flow of sections that can be customized
     * @property continueButton The button allowing the user to proceed to the next step
     */
    data class CustomizeFeed(
        override val id: String,
        override val title: String,
        override val description: String,
        val sections: StateFlow<CustomizeSectionsContent>,
        val continueButton: PilotButton<String>,
    ) : OnboardingStepContent

    /**
     * Represents a step where the user can manage their notification preferences.
     *
     * @property notifications A flow of notification settings sections
     * @property enableNotificationsButton The button allowing the user to enable notifications
     */
    data class Notifications(
        override val id: String,
        override val title: String,
        override val description: String,
        val notifications: StateFlow<List<SettingsSectionContent>>,
        val enableNotificationsButton: PilotButton<String>,
    ) : OnboardingStepContent
}
