/*
 * Drives a paged onboarding flow. It turns the step list from the steps use case into UI step
 * contents with buttons, and keeps the visible step's zero-based index in a state flow that the
 * "current of total" label is derived from. Continue buttons report the current step as viewed,
 * then advance or complete. Skip completes at once by reporting all steps and calling the route's
 * dismiss callback. The notifications step keeps a mutable copy of the selection from the
 * notifications use case: toggles edit that copy, and the enable button reads it to pick its label
 * and decide what to enable.
 */
package com.evtara.media.news.viewmodel.onboarding

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.SectionType
import com.evtara.media.news.usecase.GetNotificationPermissionStateUseCase
import com.evtara.media.news.usecase.GetOnboardingStepsUseCase
import com.evtara.media.news.usecase.NotificationUpdaterUseCase
import com.evtara.media.news.usecase.NotificationsSelectionViewData
import com.evtara.media.news.usecase.OnboardingNotificationsUseCase
import com.evtara.media.news.usecase.OnboardingStepViewData
import com.evtara.media.news.usecase.OnboardingStepsUseCase
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.onboarding.steps.OnboardingStepContent
import com.evtara.media.news.viewmodel.onboarding.steps.OnboardingStepNumber
import com.evtara.media.news.viewmodel.section.customize.CustomizeSectionsContentFactory
import com.evtara.media.news.viewmodel.settings.notifications.NotificationsSelectionContentFactory
import com.evtara.media.utils.extensions.eagerlyStateIn
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.evtara.media.utils.extensions.stateFlowOf
import com.evtara.media.utils.resource.LottieComposition
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Koin builds a new instance on each request, with navigationManager, route and the optional
 * parentScope passed as parameters at injection time.
 */
@Factory
internal class OnboardingViewModelImpl(
    private val i18n: I18N,
    private val getOnboardingStepsUseCase: GetOnboardingStepsUseCase,
    private val onboardingStepsUseCase: OnboardingStepsUseCase,
    private val onboardingNotificationsUseCase: OnboardingNotificationsUseCase,
    private val notificationUpdaterUseCase: NotificationUpdaterUseCase,
    private val notificationsSelectionContentFactory: NotificationsSelectionContentFactory,
    getNotificationPermissionStateUseCase: GetNotificationPermissionStateUseCase,
    @InjectedParam val navigationManager: NewsNavigationManager,
    @InjectedParam route: NewsNavigationRoute.Onboarding,
    @InjectedParam parentScope: CoroutineScope? = null
) : OnboardingViewModel(route), KoinComponent {

    /**
     * Navigation data carried by the route; its onDismiss callback is what closes the onboarding
     * in completeOnboarding.
     */
    private val onboardingNavigationData = route.navigationData
    /**
     * Used for the step label flow, the sections factory and retries; it falls back to
     * viewModelScope when no parent scope is given. The notifications step's flows always use
     * viewModelScope.
     */
    private val coroutineScope = parentScope ?: viewModelScope
    /**
     * Resolved lazily through Koin with coroutineScope as parameter, so the factory is only
     * created when a CustomizeFeed step is mapped.
     */
    private val customizeSectionsFactory: Lazy<CustomizeSectionsContentFactory> =
        inject { CustomizeSectionsContentFactory.parameters(coroutineScope) }
    /**
     * Editable copy of the notifications selection. It stays null until the use case emits, and
     * while it is null the enable button enables only default or national notifications.
     */
    private val notificationsSelection = MutableStateFlow<NotificationsSelectionViewData?>(null)

    /**
     * Starts as false, so the enable button shows the standard permission label until the denied
     * state first emits.
     */
    private val isPermissionDenied =
        getNotificationPermissionStateUseCase.isDenied().eagerlyStateIn(viewModelScope, false)

    private fun getCustomizeSectionsFactory() = customizeSectionsFactory.value

    /**
     * Zero-based index into steps, changed only by moveToPreviousStep and moveToNextStep.
     */
    override val currentStep = MutableStateFlow(0)

    /**
     * The mapping runs once at construction. Each step's continue button is wired to
     * moveToNextStep, and steps.size and indexing by currentStep rely on this list.
     */
    override val steps = getOnboardingStepsUseCase.onboardingSteps.map {
        when (it) {
            is OnboardingStepViewData.AnimatedWelcome ->
                OnboardingStepContent.AnimatedWelcome(
                    it.id,
                    it.title,
                    it.description,
                    it.subtitle,
                    LottieComposition.Remote(it.assetPortraitUrl),
                    LottieComposition.Remote(it.assetLandscapeUrl),
                    continueButton = PilotButton(
                        text = i18n.get(KWordTranslation.ONBOARDING_CONTINUE_BUTTON).stateFlowOf(),
                        action = ::moveToNextStep
                    )
                )
            is OnboardingStepViewData.SimpleWelcome ->
                OnboardingStepContent.SimpleWelcome(
                    it.id,
                    it.title,
                    it.description,
                    it.subtitle,
                    continueButton = PilotButton(
                        text = i18n.get(KWordTranslation.ONBOARDING_CONTINUE_BUTTON).stateFlowOf(),
                        action = ::moveToNextStep
                    )
                )
            is OnboardingStepViewData.CustomizeFeed ->
                OnboardingStepContent.CustomizeFeed(
                    it.id,
                    it.title,
                    it.description,
                    sections = getCustomizeSectionsFactory().sectionsContent(
                        it.sections,
                        it.sectionType == SectionType.LOCAL,
                        ::retrySectionsAction
                    ),
                    continueButton = PilotButton(
                        text = i18n.get(KWordTranslation.ONBOARDING_CONTINUE_BUTTON).stateFlowOf(),
                        action = ::moveToNextStep
                    )
                )

            is OnboardingStepViewData.Notifications -> {
                // Collects for the view model's lifetime, and each emission replaces the whole
                // selection, so a new emission overwrites toggles the user already made.
                viewModelScope.launch {
                    onboardingNotificationsUseCase.viewData.collect {
                        // set default or national always to true
                        notificationsSelection.value =
                            it?.copy(defaultOrNationalEnabled = true)
                    }
                }

                // A null selection maps to an empty content list, which also serves as the initial
                // value below.
                val sectionContents = notificationsSelection.map {
                    it?.let { data ->
                        notificationsSelectionContentFactory.createNotificationsSelectionContent(
                            data,
                            ::updateDefaultOrNationalNotificationsSetting,
                            ::updateLocalSelectionNotificationsSetting
                        )
                    } ?: listOf()
                }

                // Mapping a Notifications step starts the collection above as a side effect, so
                // each such step in the list gets its own collector.
                OnboardingStepContent.Notifications(
                    id = it.id,
                    title = it.title,
                    description = it.description,
                    notifications = sectionContents.eagerlyStateIn(viewModelScope, listOf()),
                    enableNotificationsButton = PilotButton(
                        text = combine(
                            isPermissionDenied,
                            notificationsSelection
                        ) { denied, notificationsSelectionData ->
                            val buttonTextKey = when {
                                // nothing is selected, so no notification can be enabled
                                notificationsSelectionData != null && !(notificationsSelectionData.isAnyNotificationSelected) -> KWordTranslation.ONBOARDING_NOTIFICATION_EMPTY_SELECTION_BUTTON
                                // The empty-selection check comes first. With permission denied
                                // and nothing selected, the label is therefore the empty-selection
                                // text, not the settings text.
                                denied -> KWordTranslation.ONBOARDING_NOTIFICATION_PERMISSION_SETTINGS_BUTTON
                                else -> KWordTranslation.ONBOARDING_NOTIFICATION_PERMISSION_BUTTON
                            }

                            // The combined flow starts with the standard permission label, then
                            // follows the latest denied state and selection.
                            i18n.get(buttonTextKey)
                        }
                            .eagerlyStateIn(
                                viewModelScope,
                                i18n.get(KWordTranslation.ONBOARDING_NOTIFICATION_PERMISSION_BUTTON)
                            ),
                        action = {
                            viewModelScope.launch {
                                // With no selection data, only default or national notifications
                                // are enabled, with no city list and no dialog.
                                if (notificationsSelection.value == null) {
                                    notificationUpdaterUseCase.enableNotifications(
                                        navigationManager,
                                        analyticsContext,
                                        defaultOrNational = true,
                                        skipDialog = true
                                    )
                                } else {
                                    // When selection data exists but nothing is selected, nothing
                                    // is enabled, yet the step still advances below.
                                    if (notificationsSelection.value?.isAnyNotificationSelected == true) {
                                        // Names of the enabled local entries only. For example,
                                        // entries Alpha enabled and Beta disabled give a list
                                        // holding just Alpha.
                                        val enabledSectionNames =
                                            notificationsSelection.value?.localNotificationsSelection
                                                ?.filter { it.enabled }
                                                ?.map { it.cityName }

                                        notificationUpdaterUseCase.enableNotifications(
                                            navigationManager,
                                            analyticsContext,
                                            defaultOrNational = notificationsSelection.value?.defaultOrNationalEnabled,
                                            localCitiesNameSelection = enabledSectionNames,
                                            skipDialog = true
                                        )
                                    }
                                }

                                // Reached on every branch, so pressing the button always leaves
                                // the notifications step.
                                moveToNextStep()
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * Recomputed in coroutineScope whenever currentStep changes. For example, index 0 with three
     * steps gives current "1" and total "3".
     */
    override val stepNumber = currentStep.mapToStateFlowEagerly(
        coroutineScope
    ) { curStep ->
        val translation = KWordTranslation.ONBOARDING_STEP_NUMBER_LABEL
        // The same parameters feed both the visible label and the accessibility description, so
        // both always show the same numbers.
        val params = arrayOf(
            "current" to (curStep + 1).toString(),
            "total" to steps.size.toString()
        )
        OnboardingStepNumber(
            i18n.t(translation, *params),
            PilotAccessibilityInfo(
                i18n.t(KWordTranslation.ONBOARDING_STEP_NUMBER_CONTENT_DESCRIPTION, *params)
            )
        )
    }

    /**
     * Skipping ends the onboarding from any step without visiting the remaining ones.
     */
    override val skipButton = PilotButton(
        text = i18n.get(KWordTranslation.ONBOARDING_SKIP_BUTTON).stateFlowOf(),
        action = ::completeOnboarding
    )

    /**
     * Reports the whole step list as viewed, not only the visited steps, before calling the
     * route's dismiss callback.
     */
    private fun completeOnboarding() {
        onboardingStepsUseCase.handleOnboardingStepsViewed(steps)
        onboardingNavigationData.onDismiss()
    }

    override fun moveToPreviousStep() {
        // At the first step this does nothing, so the index never goes below zero.
        if (currentStep.value > 0) {
            currentStep.value--
        }
    }

    /**
     * Marks the current step as viewed, then advances to the next step or finishes the onboarding
     * when the current step is the last one.
     */
    private fun moveToNextStep() {
        // Handle onboarding step viewed event
        onboardingStepsUseCase.handleOnboardingStepsViewed(listOf(steps[currentStep.value]))

        // With three steps, index 2 completes the onboarding, while index 0 or 1 moves to the
        // following step.
        if (currentStep.value == steps.size - 1) {
            completeOnboarding()
        } else {
            currentStep.value++
        }
    }

    /**
     * Passed to the customize sections factory as its retry action; it asks the steps use case to
     * refresh in coroutineScope.
     */
    private fun retrySectionsAction() {
        coroutineScope.launch {
            getOnboardingStepsUseCase.refresh()
        }
    }

    /**
     * When the selection is null, the safe call yields null and the value stays null, so the
     * toggle has no effect.
     */
    private fun updateDefaultOrNationalNotificationsSetting(notificationEnabled: Boolean) {
        notificationsSelection.value =
            notificationsSelection.value?.copy(defaultOrNationalEnabled = notificationEnabled)
    }

    /**
     * Runs in viewModelScope and only flips the enabled flag of entries whose cityName matches;
     * all other entries are kept as they are.
     */
    private fun updateLocalSelectionNotificationsSetting(enabled: Boolean, cityName: String) {
        viewModelScope.launch {
            notificationsSelection.value = notificationsSelection.value?.run {
                // A null list becomes an empty list, and if no city matches, the list keeps the
                // same entries and flags.
                val localSelections = notificationsSelection.value?.localNotificationsSelection
                    ?.map { localSection ->
                        if (localSection.cityName == cityName)
                            localSection.copy(
                                enabled = enabled
                            )
                        else
                            localSection
                    } ?: listOf()
                // Copies the current selection, which is the run receiver, keeping its default or
                // national flag and replacing only the local list.
                copy(localNotificationsSelection = localSelections)
            }
        }
    }
}
