/*
 * Emits AppearanceSetting.DEFAULT_APPEARANCE once, from a flow built at construction, so every
 * getAppearance call returns that same flow.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.model.AppearanceSetting
import com.evtara.media.news.usecase.GetAppearanceUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetAppearanceUseCasePreview : GetAppearanceUseCase {
    private val appearanceFlow = flowOf(AppearanceSetting.DEFAULT_APPEARANCE)
    override fun getAppearance(): Flow<AppearanceSetting> = appearanceFlow
}
