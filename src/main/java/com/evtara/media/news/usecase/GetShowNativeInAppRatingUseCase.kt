/*
 * Exposes as a flow of booleans whether the native in-app rating should be shown.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface GetShowNativeInAppRatingUseCase {

    val showNativeInAppRating: Flow<Boolean>
}
