/*
 * Wires the cast use cases together: one remote use case is built from the injected dependencies,
 * and every other use case reads its publishers or calls its methods. It must stay declared first,
 * because the later initializers read it.
 */
package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.api.capi.usecase.JasperContentUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperScheduleUseCase
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.player.models.JasperUserSettings

import com.dralanor.trikot.streams.reactive.filterNotNull

class JasperWebCastUseCaseProviderImpl(
    castService: JasperCastService,
    castRequestUseCase: JasperCastRequestUseCase,
    configurationUseCase: JasperCastConfigurationUseCase,
    authenticationUseCase: JasperAuthenticationUseCase,
    contentUseCase: JasperContentUseCase,
    scheduleUseCase: JasperScheduleUseCase,
    jasperUserSettings: JasperUserSettings
) : JasperWebCastUseCaseProvider {
    /**
     * The seven constructor parameters are used only here.
     */
    override val castRemoteUseCase: JasperCastRemoteUseCase = JasperCastRemoteUseCaseImpl(
        castService,
        contentUseCase,
        scheduleUseCase,
        castRequestUseCase,
        configurationUseCase,
        authenticationUseCase,
        jasperUserSettings
    )

    /**
     * Takes the receiver item stream twice, once through filterNotNull keyed on the item id and
     * once unfiltered.
     */
    override val currentContentUseCase: JasperWebCastCurrentContentUseCase = JasperWebCastCurrentContentUseCaseImpl(
        castRemoteUseCase.castReceiverContentItem.filterNotNull { it.id },
        castRemoteUseCase.castReceiverContentItem,
        castRemoteUseCase.isMuted
    )

    /**
     * Typed as the concrete Impl, unlike the interface property. The method references bind to
     * this castRemoteUseCase instance.
     */
    override val upNextUseCase: JasperWebCastUpNextUseCaseImpl = JasperWebCastUpNextUseCaseImpl(
        castRemoteUseCase.upNextItem,
        playNextContent = castRemoteUseCase::onPlayUpNextContentTriggered,
        stopNextContent = castRemoteUseCase::onStopUpNextContentTriggered
    )

    /**
     * Pairs the skip item with playback progress; skip actions go back to the remote use case.
     */
    override val skipItemsUseCase: JasperWebCastSkipBreaksUseCase = JasperWebCastSkipBreaksUseCaseImpl(
        castRemoteUseCase.skipItem,
        castRemoteUseCase.progressInMs,
        castRemoteUseCase::onSkipItemTriggered
    )

    override val episodeSelectorUseCase: JasperWebCastEpisodeSelectorUseCase = JasperWebCastEpisodeSelectorUseCaseImpl(
        castRemoteUseCase.castReceiverContentItem,
        castRemoteUseCase::castContent
    )
}
