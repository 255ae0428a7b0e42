/*
 * Counts cold launches by adding one to a counter kept in the storage repository on each call.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.usecase.IncreaseColdLaunchNumberUseCase
import org.koin.core.annotation.Factory

@Factory
class IncreaseColdLaunchNumberUseCaseImpl(private val storageRepository: StorageRepository) :
    IncreaseColdLaunchNumberUseCase {

    override fun increaseColdLaunchNumber() {
        // The stored value is read and written back plus one, so 3 becomes 4.
        storageRepository.numberOfColdLaunch += 1
    }
}
