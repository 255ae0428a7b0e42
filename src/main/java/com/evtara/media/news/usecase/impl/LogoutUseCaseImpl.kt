/*
 * Logs the user out by clearing TokenRepository's data; it is a Koin singleton with no state of
 * its own.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.usecase.LogoutUseCase
import com.evtara.media.um.repository.TokenRepository
import org.koin.core.annotation.Single

@Single
class LogoutUseCaseImpl(private val tokenRepository: TokenRepository) : LogoutUseCase {
    override fun logout() {
        tokenRepository.clearData()
    }

}
