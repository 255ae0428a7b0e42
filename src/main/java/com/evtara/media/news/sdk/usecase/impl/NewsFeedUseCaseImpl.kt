/*
 * Serves the news feed use case by forwarding every repository member to the given repository
 * unchanged.
 */
package com.evtara.media.news.sdk.usecase.impl

import com.evtara.media.news.sdk.repository.NewsFeedRepository
import com.evtara.media.news.sdk.usecase.NewsFeedUseCase

class NewsFeedUseCaseImpl(private val newsFeedRepository: NewsFeedRepository) :
    NewsFeedUseCase,
    NewsFeedRepository by newsFeedRepository
