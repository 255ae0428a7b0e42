/*
 * Exposes StorageRepository as a use case and adds no members of its own.
 */
package com.evtara.media.news.sdk.usecase

import com.evtara.media.news.sdk.repository.StorageRepository

interface StorageUseCase : StorageRepository
