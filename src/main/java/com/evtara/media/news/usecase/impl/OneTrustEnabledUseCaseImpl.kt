/*
 * Decides the OneTrust flag: it is false only on iOS for the BNN and CP24 brands, and true for
 * every other platform and brand pairing.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.model.platform.Platform
import com.evtara.media.news.model.platformConfig
import com.evtara.media.news.usecase.OneTrustEnabledUseCase
import org.koin.core.annotation.Single

@Single
class OneTrustEnabledUseCaseImpl(
    private val currentBrand: NewsBrand,
) : OneTrustEnabledUseCase {
    override fun isOneTrustEnabled(): Boolean {
        if (platformConfig.platform == Platform.IOS && (currentBrand == NewsBrand.BNN || currentBrand == NewsBrand.CP24)) {
            return false
        }

        return true
    }
}
