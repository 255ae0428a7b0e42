/*
 * Accepts an appearance setting and discards it, so the appearance never changes.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.model.AppearanceSetting
import com.evtara.media.news.usecase.SetAppearanceUseCase

class SetAppearanceUseCasePreview : SetAppearanceUseCase {
    override fun setAppearance(appearance: AppearanceSetting) {}
}
