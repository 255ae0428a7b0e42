/*
 * Holds a nullable CapiConfiguration in a state flow that starts as null; setConfiguration
 * replaces the value, and collectors then receive it.
 */
package com.evtara.media.capi.repository

import com.evtara.media.capi.configuration.CapiConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.annotation.Single

@Single
internal class CapiConfigurationRepositoryImpl : CapiConfigurationRepository {

    override val configuration: MutableStateFlow<CapiConfiguration?> = MutableStateFlow(null)

    override fun setConfiguration(value: CapiConfiguration) {
        configuration.value = value
    }
}
