package com.evtara.media.news.usecase.impl

import com.evtara.media.news.configuration.SmartIdConfiguration
import com.evtara.media.smartid.SmartIdConfig

/**
 * Maps a smart id configuration to a resolver config, passing its five fields by position in
 * constructor order.
 */
fun SmartIdConfiguration.toSmartIdConfig() = SmartIdConfig(
    publisherId, apiKey, apiSecret, baseUrl, ipResolutionUrl,
)
