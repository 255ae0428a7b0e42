/*
 * Declares one operation that applies a given appearance setting.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.model.AppearanceSetting

interface SetAppearanceUseCase {
    fun setAppearance(appearance: AppearanceSetting)
}
