/*
 * Supplies no deeplinks: getDeeplink returns an empty flow that completes without emitting, and
 * deeplinkConsumed ignores its argument.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.repository.Deeplink
import com.evtara.media.news.usecase.GetDeeplinkUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class GetDeeplinkUseCasePreview : GetDeeplinkUseCase {
    val deeplinkFlow: Flow<Deeplink> = emptyFlow()

    override fun getDeeplink(): Flow<Deeplink?> = deeplinkFlow

    override fun deeplinkConsumed(deeplink: Deeplink) {
    }
}
