/*
 * Looks up IncreaseInAppRatingSessionUseCase in Koin on demand; each invoke performs a fresh
 * resolution, so whether the same instance comes back depends on how the definition is declared.
 */
@file:OptIn(KoinInternalApi::class)

package com.evtara.media.news.android

import org.koin.core.annotation.KoinInternalApi
import com.evtara.media.news.usecase.IncreaseInAppRatingSessionUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition

class IncreaseInAppRatingSessionUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?,
) : kotlin.Function0<Any> {
    override fun invoke(): Any {
        // Scope components resolve from their own scope, others from the root scope, with the
        // stored qualifier and parameters.
        return when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }.get<IncreaseInAppRatingSessionUseCase>(
            IncreaseInAppRatingSessionUseCase::class,
            qualifier,
            parameters,
        )
    }
}
