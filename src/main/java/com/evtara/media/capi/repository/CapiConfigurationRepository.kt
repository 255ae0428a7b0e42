package com.evtara.media.capi.repository

import com.evtara.media.capi.configuration.CapiConfiguration
import kotlinx.coroutines.flow.StateFlow

interface CapiConfigurationRepository {
    val configuration: StateFlow<CapiConfiguration?>

    fun setConfiguration(value: CapiConfiguration)
}
