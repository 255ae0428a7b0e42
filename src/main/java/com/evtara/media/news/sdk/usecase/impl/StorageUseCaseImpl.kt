/*
 * Provides StorageUseCase by passing every StorageRepository member straight to the injected
 * repository.
 */
package com.evtara.media.news.sdk.usecase.impl

import com.evtara.media.news.sdk.repository.StorageRepository
import com.evtara.media.news.sdk.usecase.StorageUseCase

@Suppress("TooManyFunctions")
class StorageUseCaseImpl(
    private val storageRepository: StorageRepository,
) : StorageUseCase, StorageRepository by storageRepository
