/*
 * Streams the appearance setting as a nullable value, so collectors need a fallback.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.model.AppearanceSetting
import kotlinx.coroutines.flow.Flow

interface GetAppearanceUseCase {
    fun getAppearance(): Flow<AppearanceSetting?>
}
