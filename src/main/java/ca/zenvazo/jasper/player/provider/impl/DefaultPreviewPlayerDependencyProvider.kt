/*
 * Assembles the preview player's use cases in a fixed chain. The chain runs from the data adapter
 * provider to a use case factory, then to the schedule use case, and then to the preview player
 * use case built on that schedule use case. Each step reads the value built before it.
 */
package ca.zenvazo.jasper.player.provider.impl

import ca.zenvazo.jasper.api.adapter.DataAdapterProvider
import ca.zenvazo.jasper.api.adapter.impl.DataAdapterProviderFactoryImpl
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.player.provider.PreviewPlayerDependencyProvider
import ca.zenvazo.jasper.usecase.PreviewPlayerUseCase
import ca.zenvazo.jasper.usecase.ScheduleUseCase
import ca.zenvazo.jasper.usecase.UseCaseFactory
import ca.zenvazo.jasper.usecase.impl.UseCaseFactoryBuilderImpl

import com.dralanor.trikot.streams.cancellable.CancellableManager

/**
 * The dataAdapterProvider default reads cancellableManager. When neither is passed, the adapters
 * are created with the same fresh manager that is later given to the schedule use case.
 */
class DefaultPreviewPlayerDependencyProvider(
    configuration: JasperConfigurationProvider,
    authenticationUseCase: JasperAuthenticationUseCase,
    authTokenHandler: AuthTokenHandler,
    playbackLanguageProvider: JasperPlaybackLanguageProvider,
    cancellableManager: CancellableManager = CancellableManager(),
    dataAdapterProvider: DataAdapterProvider = DataAdapterProviderFactoryImpl(
        configuration,
        authenticationUseCase,
        authTokenHandler,
        playbackLanguageProvider,
        cancellableManager
    ).create()
) : PreviewPlayerDependencyProvider {
    /**
     * Built once and kept private, so these use cases come from a single factory instance.
     */
    private val useCaseFactory: UseCaseFactory = UseCaseFactoryBuilderImpl(
        configuration,
        dataAdapterProvider,
        playbackLanguageProvider
    ).build()

    /**
     * Public, and the same instance is handed to the preview player use case below.
     */
    val scheduleUseCase: ScheduleUseCase = useCaseFactory.createScheduleUseCase(cancellableManager)

    /**
     * Depends on scheduleUseCase already being initialized, so this line must stay after it.
     */
    override val previewPlayerUseCase: PreviewPlayerUseCase = useCaseFactory.createPreviewPlayerUseCase(scheduleUseCase)
}
