/*
 * Hands callers the stored appearance-setting flow unchanged, and its values may be null.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.model.AppearanceSetting
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.usecase.GetAppearanceUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
internal class GetAppearanceUseCaseImpl(
    storageRepository: StorageRepository
) : GetAppearanceUseCase {

    /**
     * The flow is read from the repository once, at construction, so every getAppearance call
     * returns that same flow object.
     */
    private val appearanceSettingFlow = storageRepository.appearanceSettingFlow

    override fun getAppearance(): Flow<AppearanceSetting?> {
        return appearanceSettingFlow
    }
}
