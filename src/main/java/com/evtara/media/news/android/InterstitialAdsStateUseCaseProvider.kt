/*
 * Supplies an InterstitialAdsStateUseCase from Koin when invoked; the constructor arguments are
 * kept unchanged for that call.
 */
@file:OptIn(KoinInternalApi::class)

package com.evtara.media.news.android

import org.koin.core.annotation.KoinInternalApi
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition

class InterstitialAdsStateUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?,
) : kotlin.Function0<Any> {
    override fun invoke(): Any {
        // When component implements KoinScopeComponent its scope is used, otherwise the root
        // scope; a missing definition makes Koin throw instead of returning null.
        return when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }.get<InterstitialAdsStateUseCase>(
            InterstitialAdsStateUseCase::class,
            qualifier,
            parameters,
        )
    }
}
