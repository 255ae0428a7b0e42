/*
 * Resolves a DeeplinkService through Koin when invoked, returning it as Any.
 */
@file:OptIn(KoinInternalApi::class)

package com.evtara.media.news.android

import org.koin.core.annotation.KoinInternalApi
import com.evtara.media.news.service.DeeplinkService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition

class DeeplinkServiceProvider(
    private val component: KoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any> {
    override fun invoke(): Any {
        // Evaluated on every call: a KoinScopeComponent contributes its own scope, any other
        // component the root scope of its Koin instance, and the stored parameters pass through
        // unchanged.
        return when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }.get<DeeplinkService>(DeeplinkService::class, qualifier, parameters)
    }
}
