/*
 * Defers an AnalyticsUseCase lookup in Koin until invoke runs; construction only stores what that
 * lookup needs.
 */
@file:OptIn(KoinInternalApi::class)

package com.evtara.media.news.android

import org.koin.core.annotation.KoinInternalApi
import com.evtara.media.news.usecase.AnalyticsUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition

class AnalyticsUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?,
) : kotlin.Function0<Any> {
    override fun invoke(): Any {
        // A scope component resolves from its own scope, any other from the root scope; the result
        // is typed Any, so callers must cast.
        return when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }.get<AnalyticsUseCase>(AnalyticsUseCase::class, qualifier, parameters)
    }
}
