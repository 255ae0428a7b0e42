/*
 * Exposes a nullable configuration as observable state, alongside a setter that replaces it.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.configuration.ArcxpConfiguration
import kotlinx.coroutines.flow.StateFlow

interface ArcxpConfigurationRepository {
    val configuration: StateFlow<ArcxpConfiguration?>

    fun setConfiguration(value: ArcxpConfiguration)
}
