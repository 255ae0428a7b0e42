package com.evtara.media.news.usecase.impl

import com.evtara.media.news.configuration.PelneVelConfiguration
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.GetPelneVelConfigurationUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

@Factory
class GetPelneVelConfigurationUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase
) : GetPelneVelConfigurationUseCase {
    override val pelneVelConfiguration: Flow<PelneVelConfiguration?> get() {
        // Emits null while no configuration is loaded or it lacks a pelneVel entry, and re-emits
        // on every configuration change.
        return configurationUseCase.configuration
            .map { it?.pelneVel }
    }
}
