/*
 * Builds the ordered list of onboarding steps: configured welcome steps first, then the built-in
 * local sections, feed customization and notifications steps. Welcome steps come from the current
 * configuration only when its welcome block is enabled. Each welcome step is dropped if the app
 * version is older than its config's minimum or its id was already viewed. Built-in steps are kept
 * only while their ids are not viewed, with brand and notification permission deciding whether the
 * local sections and notifications steps appear. The refresh method asks the news list use case to
 * reload SECTION data, the same section type that the feed customization step's flow requests.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.bootstrap.AppSettings
import com.evtara.media.news.configuration.onboarding.OnboardingCustomStep
import com.evtara.media.news.extensions.isVersionNewerOrEqualTo
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.SectionType
import com.evtara.media.news.service.PermissionService
import com.evtara.media.news.service.PermissionState
import com.evtara.media.news.service.PermissionType
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.GetOnboardingStepsUseCase
import com.evtara.media.news.usecase.MyNewsListUseCase
import com.evtara.media.news.usecase.OnboardingStepViewData
import com.evtara.media.news.usecase.OnboardingStepsUseCase
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.flowOf
import org.koin.core.annotation.Factory

@Factory
class GetOnboardingStepsUseCaseImpl(private val i18n: I18N,
                                    private val brand: NewsBrand,
                                    private val myNewsListUseCase: MyNewsListUseCase,
                                    private val permissionService: PermissionService,
                                    private val configurationUseCase: ConfigurationUseCase,
                                    private val appSettings: AppSettings,
                                    private val onboardingStepsUseCase: OnboardingStepsUseCase) : GetOnboardingStepsUseCase {
    /**
     * This is a getter rather than a stored value, so each read queries configuration, viewed ids
     * and permission state again and builds new feed flows. A null configuration or a disabled
     * welcome block leaves the custom part empty, so only built-in steps remain. Example: one
     * config with two steps, one already viewed, on a new enough version gives one welcome step
     * followed by the built-ins.
     */
    override val onboardingSteps: List<OnboardingStepViewData>
        get() = configurationUseCase.currentConfiguration?.welcome
        ?.takeIf { it.isEnabled }
        ?.config
        ?.flatMap { config ->
            config.steps.mapNotNull { customStep ->

                when (customStep) {
                    is OnboardingCustomStep.AnimatedStep -> OnboardingStepViewData.AnimatedWelcome(
                        id = customStep.id,
                        title = customStep.title,
                        description = customStep.description,
                        subtitle = customStep.subtitle,
                        assetPortraitUrl = customStep.assetPortraitUrl,
                        assetLandscapeUrl = customStep.assetLandscapeUrl,
                        minimumAppVersion = config.minimumAppVersion
                    )
                    is OnboardingCustomStep.SimpleStep -> OnboardingStepViewData.SimpleWelcome(
                        id = customStep.id,
                        title = customStep.title,
                        description = customStep.description,
                        subtitle = customStep.subtitle,
                        minimumAppVersion = config.minimumAppVersion
                    )
                }?.takeIf {
                    // The check uses the config's minimumAppVersion rather than anything on the
                    // step, so all steps in one config pass or fail together; a config requiring a
                    // version newer than versionName drops every step in it.
                    appSettings.versionName.isVersionNewerOrEqualTo(config.minimumAppVersion)
                }?.takeIf {
                    // Steps are filtered by id against the viewed list, so a step disappears from
                    // later reads once its id has been recorded as viewed.
                    !onboardingStepsUseCase.viewedOnboardingSteps().contains(customStep.id)
                }
            }
        }.orEmpty() + listOfNotNull(
        OnboardingStepViewData.CustomizeFeed(
            id = "onboardingCustomizeLocalSectionsId",
            title = i18n.get(KWordTranslation.ONBOARDING_CUSTOMIZE_LOCAL_SECTIONS_TITLE),
            description = i18n.get(KWordTranslation.ONBOARDING_CUSTOMIZE_LOCAL_SECTIONS_DESCRIPTION),
            localSectionFlow(),
            sectionType = SectionType.LOCAL).takeIf {
            // The local sections step is only offered for the CTV_NEWS brand, and its flow
            // requests LOCAL sections with favoritesFirst set.
            brand == NewsBrand.CTV_NEWS && !onboardingStepsUseCase.viewedOnboardingSteps().contains(
                it.id
            )
        },
        OnboardingStepViewData.CustomizeFeed(
            id = "onboardingCustomizeFeedId",
            title = i18n.get(KWordTranslation.ONBOARDING_CUSTOMIZE_FEED_TITLE),
            description = i18n.get(KWordTranslation.ONBOARDING_CUSTOMIZE_FEED_DESCRIPTION),
            sectionFeedFlow(),
            sectionType = SectionType.SECTION).takeIf {
            // The feed customization step is offered for every brand until its id is marked
            // viewed.
            !onboardingStepsUseCase.viewedOnboardingSteps().contains(
                it.id
            )
        },
        OnboardingStepViewData.Notifications(
            id = "onboardingNotificationsId",
            title = i18n.get(KWordTranslation.ONBOARDING_NOTIFICATIONS_TITLE),
            description = i18n.get(KWordTranslation.ONBOARDING_NOTIFICATIONS_DESCRIPTION))
            .takeIf { brand == NewsBrand.CTV_NEWS || permissionService.permissionState(PermissionType.NOTIFICATIONS).value != PermissionState.GRANTED }
            ?.takeIf { !onboardingStepsUseCase.viewedOnboardingSteps().contains(it.id) }
    )


    /**
     * Only SECTION data is refreshed here; the LOCAL list used by the local sections step is not
     * reloaded.
     */
    override suspend fun refresh() {
        myNewsListUseCase.refresh(SectionType.SECTION)
    }

    /**
     * A new flow is created on each call, and the onboardingSteps getter calls this on every read.
     */
    private fun sectionFeedFlow() = myNewsListUseCase.myNewsList(flowOf(SectionType.SECTION))

    private fun localSectionFlow() =
        myNewsListUseCase.myNewsList(flowOf(SectionType.LOCAL), favoritesFirst = true)
}
