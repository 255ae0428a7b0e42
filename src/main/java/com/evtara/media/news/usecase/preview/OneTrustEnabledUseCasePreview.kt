/*
 * Reports the flag given to the constructor, so a preview can pick either outcome.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.OneTrustEnabledUseCase

class OneTrustEnabledUseCasePreview(
    private val oneTrustEnabled: Boolean
) : OneTrustEnabledUseCase {
    override fun isOneTrustEnabled(): Boolean = oneTrustEnabled
}
