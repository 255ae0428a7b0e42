package com.evtara.media.news.sdk.usecase

import com.evtara.media.news.sdk.repository.ShowRepository

/**
 * Adds no members beyond ShowRepository.
 */
interface ShowUseCase : ShowRepository
