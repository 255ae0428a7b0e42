/*
 * Logout with no effect; logout just returns Unit.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.LogoutUseCase

class LogoutUseCasePreview : LogoutUseCase {
    override fun logout() = Unit
}
