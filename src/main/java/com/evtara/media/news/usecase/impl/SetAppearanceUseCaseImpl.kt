/*
 * Saves the chosen appearance by assigning it to the storage repository's appearanceSetting
 * property; @Factory makes Koin create a new instance for each injection.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.model.AppearanceSetting
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.usecase.SetAppearanceUseCase
import org.koin.core.annotation.Factory

@Factory
internal class SetAppearanceUseCaseImpl(
    private val storageRepository: StorageRepository,
) : SetAppearanceUseCase {
    override fun setAppearance(appearance: AppearanceSetting) {
        storageRepository.appearanceSetting = appearance
    }
}
