/*
 * Changes the password, logs in again with the new password and decides which screen follows. The
 * stream emits pending first and then the outcome of the chain. Each stage runs only on a data
 * state from the stage before, and an error at any stage becomes the result. When persistToken is
 * set, stored token data is cleared if the re-login fails or if the next screen is DTC_LOGIN.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.AccountRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.ChangePasswordUseCase
import com.evtara.media.um.usecase.DTCLoginNextScreenAndToken
import com.evtara.media.um.usecase.DtcLoginUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.switchMapDataState
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.startWith
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class ChangePasswordUseCaseImpl(
    private val accountRepository: AccountRepository,
    private val tokenRepository: TokenRepository,
    private val dtcLoginUseCase: DtcLoginUseCase
) : ChangePasswordUseCase {
    override fun changePasswordAndGetNextScreen(
        username: String,
        oldPassword: String,
        newPassword: String,
        persistToken: Boolean,
        tokenValue: Token.Value?
    ): Publisher<DataState<DTCLoginNextScreenAndToken, Throwable>> {
        return accountRepository.changePassword(oldPassword, newPassword, tokenValue)
            .switchMapDataState {
                tokenRepository.fetchToken(username, newPassword, persistToken)
                    .switchMapDataState(
                        {
                            DataState.data<Token.Value, Throwable>(it).just()
                        },
                        {
                            if (persistToken) {
                                tokenRepository.clearData()
                            }
                            it
                        }
                    )
            }
            .switchMapDataState {
                // Passing true for hasAlreadyConsolidatedAccount means an account that needs
                // consolidation leads to DTC_LOGIN when persisting, or to GO_BACK otherwise, and
                // never to CONSOLIDATION. Only the first non-pending state is taken, so this stage
                // settles once.
                dtcLoginUseCase.getNextScreen(it, true, persistToken)
                    .filter { nextScreenState -> !nextScreenState.isPending() }
                    .first()
                    .mapData { nextScreen ->
                        DTCLoginNextScreenAndToken(nextScreen, it)
                    }
            }
            .mapData {
                if (it.nextScreen == DTCLoginNextScreen.DTC_LOGIN && persistToken) {
                    tokenRepository.clearData()
                }
                it
            }
            .startWith(DataState.pending())
    }
}
