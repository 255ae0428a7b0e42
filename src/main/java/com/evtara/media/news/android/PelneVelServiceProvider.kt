@file:OptIn(KoinInternalApi::class)

package com.evtara.media.news.android

import org.koin.core.annotation.KoinInternalApi
import com.evtara.media.news.android.service.PelneVelService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition

class PelneVelServiceProvider(
    private val component: KoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?,
) : kotlin.Function0<Any> {
    /**
     * Resolves PelneVelService from the component's own scope when it has one. Otherwise it falls
     * back to the root scope of the component's Koin instance.
     */
    override fun invoke(): Any {
        return when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }.get<PelneVelService>(PelneVelService::class, qualifier, parameters)
    }
}
