/*
 * Keeps the current article configuration in a state flow that starts as a default
 * AcConfiguration. setConfiguration replaces it whole, and collectors then receive the new value.
 */
package com.evtara.media.articles.repository.impl

import com.evtara.media.articles.configuration.AcConfiguration
import com.evtara.media.articles.repository.AcConfigurationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.annotation.Single

@Single
class AcConfigurationRepositoryImpl : AcConfigurationRepository {
    override val configuration = MutableStateFlow(AcConfiguration())

    override fun setConfiguration(value: AcConfiguration) {
        configuration.value = value
    }
}
