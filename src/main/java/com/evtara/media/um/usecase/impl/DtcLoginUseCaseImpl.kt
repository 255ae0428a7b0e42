/*
 * Logs in with email and password through the token repository, and separately picks the screen
 * that follows a login from the token's account and entitlements. getNextScreen decides
 * synchronously and wraps the answer in a one-item publisher of a data state.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.model.LoginCredentials
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.containsAtLeastOneEntitlement
import com.evtara.media.um.model.isDtcUser
import com.evtara.media.um.model.needsConsolidation
import com.evtara.media.um.repository.ConfigurationRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.DtcLoginUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.just
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class DtcLoginUseCaseImpl(
    private val tokenRepository: TokenRepository,
    private val configurationRepository: ConfigurationRepository
) : DtcLoginUseCase {
    override fun login(credentials: LoginCredentials, persistToken: Boolean): Publisher<DataState<Token.Value, Throwable>> {
        return tokenRepository.fetchToken(credentials.email, credentials.password, persistToken)
    }

    override fun getNextScreen(
        token: Token.Value,
        hasAlreadyConsolidatedAccount: Boolean,
        persistToken: Boolean
    ): Publisher<DataState<DTCLoginNextScreen, Throwable>> {
        // An account flagged for consolidation takes priority. After a consolidation already done,
        // it goes to DTC_LOGIN when persisting or GO_BACK when not; otherwise it goes to
        // CONSOLIDATION. A null account counts as not needing consolidation.
        val nextScreen = if (token.accessTokenInfo.account?.needsConsolidation == true) { // needs consolidation
            if (hasAlreadyConsolidatedAccount && persistToken) {
                DTCLoginNextScreen.DTC_LOGIN
            } else if (hasAlreadyConsolidatedAccount && !persistToken) {
                DTCLoginNextScreen.GO_BACK
            } else {
                DTCLoginNextScreen.CONSOLIDATION
            }
        } else if (token.accessTokenInfo.isDtcUser() &&
            !token.accessTokenInfo.containsAtLeastOneEntitlement(configurationRepository.configuration.brand.productSkus) &&
            persistToken
        ) { // logged in without entitlement
            // Reached only for a DTC user who holds none of the brand's product SKUs while
            // persisting. The same user with persistToken false gets GO_BACK.
            DTCLoginNextScreen.PLAN_SELECTION
        } else {
            DTCLoginNextScreen.GO_BACK
        }
        return DataState.data<DTCLoginNextScreen, Throwable>(nextScreen).just()
    }
}
