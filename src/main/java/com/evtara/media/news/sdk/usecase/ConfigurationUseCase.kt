/*
 * Exposes ConfigurationRepository as a use case and adds no members of its own.
 */
package com.evtara.media.news.sdk.usecase

import com.evtara.media.news.sdk.repository.ConfigurationRepository

interface ConfigurationUseCase : ConfigurationRepository
