package com.evtara.media.articles.repository

import com.evtara.media.articles.configuration.AcConfiguration
import kotlinx.coroutines.flow.StateFlow

/**
 * The articles' configuration as the app set it last.
 */
interface AcConfigurationRepository {
    val configuration: StateFlow<AcConfiguration>
    fun setConfiguration(value: AcConfiguration)
}
