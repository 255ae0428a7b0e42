/*
 * Serves the show use case by forwarding every repository member to the given repository
 * unchanged.
 */
package com.evtara.media.news.sdk.usecase.impl

import com.evtara.media.news.sdk.repository.ShowRepository
import com.evtara.media.news.sdk.usecase.ShowUseCase

class ShowUseCaseImpl(showRepository: ShowRepository) :
    ShowUseCase,
    ShowRepository by showRepository
