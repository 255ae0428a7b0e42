/*
 * Chooses the first in-app purchase step from the current token, each time the token stream emits.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.IAPInitialStep
import com.evtara.media.um.usecase.IAPInitialStepUseCase
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.streams.reactive.map
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class IAPInitialStepUseCaseImpl(private val tokenUseCase: TokenUseCase) : IAPInitialStepUseCase {
    override fun getInitialStep(persistToken: Boolean): Publisher<IAPInitialStep> {
        return tokenUseCase.token().map { token ->
            if (persistToken) {
                when (token) {
                    is Token.NotSet -> IAPInitialStep.PLAN_LIST
                    is Token.Value -> IAPInitialStep.PLAN_SELECTION
                }
            } else {
                IAPInitialStep.CREATE_ACCOUNT
            }
        }
    }
}
