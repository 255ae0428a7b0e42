/*
 * Keeps one configuration in a state flow that starts as null, and setConfiguration pushes each
 * new value to its collectors.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.configuration.ArcxpConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.annotation.Single

@Single
class ArcxpConfigurationRepositoryImpl : ArcxpConfigurationRepository {
    private val configurationFlow: MutableStateFlow<ArcxpConfiguration?> = MutableStateFlow(null)

    override val configuration: MutableStateFlow<ArcxpConfiguration?>
        get() = configurationFlow

    override fun setConfiguration(value: ArcxpConfiguration) {
        configuration.value = value
    }
}
