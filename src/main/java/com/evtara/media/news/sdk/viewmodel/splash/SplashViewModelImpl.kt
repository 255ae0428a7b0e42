/*
 * Turns remote configuration into a startup decision for the splash screen. startupModel waits
 * until both configuration streams have emitted, then compares the app version with the configured
 * minimum and current versions. It maps the result into a StartupModel holding the first-run flag,
 * an update type, a localized message and an onboarding flag. forceRefresh asks both use cases to
 * fetch again, which feeds the same streams.
 */
package com.evtara.media.news.sdk.viewmodel.splash

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.news.sdk.bootstrap.DeviceInfo
import com.evtara.media.news.sdk.brand.BrandConfig
import com.evtara.media.news.sdk.model.splash.StartupModel
import com.evtara.media.news.sdk.usecase.CapiConfigurationUseCase
import com.evtara.media.news.sdk.usecase.ConfigurationUseCase
import com.evtara.media.news.sdk.usecase.StorageUseCase
import com.evtara.media.news.sdk.util.VersionComparator
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

class SplashViewModelImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val capiConfigurationUseCase: CapiConfigurationUseCase,
    storageUseCase: StorageUseCase,
    i18N: I18N,
    deviceInfo: DeviceInfo,
    brandConfig: BrandConfig
) : MutableViewModel(), SplashViewModel {

    /**
     * Only the first combined pair is mapped, so the model is built from the values present once
     * both streams have emitted.
     */
    override val startupModel: Publisher<StartupModel> =
        safeCombine(configurationUseCase.configuration, capiConfigurationUseCase.configuration).first().map {
            // The capi configuration value is discarded; combining with it only delays the model
            // until that stream has also emitted.
            val (configuration, _) = it

            // A missing version code is passed on as an empty string rather than null.
            val isUpdateRequired = isUpdateRequired(configuration.minVersionCode ?: "", deviceInfo.appVersion)
            val isUpdateRecommended = isUpdateRecommended(configuration.currentVersionCode ?: "", deviceInfo.appVersion)

            buildStartupEntity(storageUseCase.isAppFirstRun(), isUpdateRequired, isUpdateRecommended, i18N, brandConfig)
        }

    override fun forceRefresh() {
        configurationUseCase.fetchConfiguration()
        capiConfigurationUseCase.fetchCapiConfiguration()
    }

    /**
     * Both checks call VersionComparator.updateNeeded and differ only in the threshold they pass:
     * minimum version here, current version below.
     */
    private fun isUpdateRequired(minVersionCode: String, appVersionCode: String): Boolean {
        return VersionComparator.updateNeeded(minVersionCode, appVersionCode)
    }

    private fun isUpdateRecommended(currentVersionCode: String, appVersionCode: String): Boolean {
        return VersionComparator.updateNeeded(currentVersionCode, appVersionCode)
    }

    private fun buildStartupEntity(
        isFirstRun: Boolean,
        isUpdateRequired: Boolean,
        isUpdateRecommended: Boolean,
        i18N: I18N,
        brandConfig: BrandConfig
    ): StartupModel {
        // Required takes precedence. An app below both thresholds gets REQUIRED, one below only
        // the current version gets RECOMMENDED, and only when neither holds is it NONE.
        val updateType = when {
            isUpdateRequired -> StartupModel.UpdateType.REQUIRED
            isUpdateRecommended -> StartupModel.UpdateType.RECOMMENDED
            else -> StartupModel.UpdateType.NONE
        }

        // The last argument is true when the brand enables either onboarding step, local cities or
        // my feed favorites.
        return StartupModel(
            isFirstRun,
            updateType,
            when {
                // The message follows the same precedence, so no update yields an empty message.
                isUpdateRequired -> i18N.get(KWordTranslation.UPDATE_REQUIRED)
                isUpdateRecommended -> i18N.get(KWordTranslation.UPDATE_RECOMMENDED)
                else -> ""
            },
            brandConfig.hasOnboardingSelectLocalCities || brandConfig.hasOnboardingSelectMyFeedFavorites
        )
    }
}
