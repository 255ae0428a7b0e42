/*
 * Starts the client-side ad use cases for a piece of content when CSAI is enabled in the
 * advertising configuration for its kind, live or VOD. Each start call replaces the previous
 * call's manager, so volume handling, exclusion monitoring and stall monitoring from earlier
 * content are cancelled before new ones begin.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.CSAIAdExclusionCoordinator
import ca.zenvazo.jasper.advertising.CSAIAdsVolumeUseCase
import ca.zenvazo.jasper.advertising.CSAICoordinator
import ca.zenvazo.jasper.advertising.CSAIErrorUseCase
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isEnabledForLive
import ca.zenvazo.jasper.api.config.models.isEnabledForVOD
import ca.zenvazo.jasper.player.models.JasperContentMetadata

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider

class CSAICoordinatorImpl(
    private val adsVolumeUseCase: CSAIAdsVolumeUseCase,
    private val adExclusionCoordinator: CSAIAdExclusionCoordinator,
    private val adsErrorUseCase: CSAIErrorUseCase,
    private val configuration: JasperConfigurationProvider,
    private val cancellableManager: CancellableManager,
) : CSAICoordinator {
    private val managerProvider = CancellableManagerProvider()

    init {
        // Registering the provider with the injected manager lets cancelling that manager end the
        // subscriptions of every start call.
        cancellableManager.add(managerProvider)
    }

    override fun start(contentMetadata: JasperContentMetadata) {
        val isVOD =
            contentMetadata.isLive.not() &&
                configuration.advertisingConfiguration?.videoAd
                    ?.isEnabledForVOD == true
        val isLive =
            contentMetadata.isLive &&
                configuration.advertisingConfiguration?.videoAd
                    ?.isEnabledForLive == true

        // Created before the enabled check, so content with CSAI disabled still cancels the
        // previous content's use cases; this local shadows the constructor's manager.
        val cancellableManager = managerProvider.cancelPreviousAndCreate()
        if (isVOD || isLive) {
            adsVolumeUseCase.handleAdsVolume(cancellableManager)
            adExclusionCoordinator.startMonitoring(cancellableManager)
            adsErrorUseCase.monitorAdStalls(cancellableManager)
        }
    }
}
