/*
 * Resolves an ApplicationLifecycleStateUseCase from Koin on each invoke; until then it only holds
 * the lookup's inputs.
 */
@file:OptIn(KoinInternalApi::class)

package com.evtara.media.news.android

import org.koin.core.annotation.KoinInternalApi
import com.evtara.media.news.usecase.ApplicationLifecycleStateUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition

class ApplicationLifecycleStateUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?,
) : kotlin.Function0<Any> {
    override fun invoke(): Any {
        // The scope is picked per call: a KoinScopeComponent's own scope wins, otherwise the root
        // scope of its Koin instance; a null qualifier selects the unqualified definition.
        return when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }.get<ApplicationLifecycleStateUseCase>(
            ApplicationLifecycleStateUseCase::class,
            qualifier,
            parameters,
        )
    }
}
