/*
 * Fetches AndroidConsentManagementService from Koin only when invoke is called, not when the
 * provider is built.
 */
@file:OptIn(KoinInternalApi::class)

package com.evtara.media.news.android

import org.koin.core.annotation.KoinInternalApi
import com.evtara.media.news.android.service.AndroidConsentManagementService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ConsentManagementServiceProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any> {
    override fun invoke(): Any {
        // Lookup goes to the component's own scope if it is a KoinScopeComponent, else to the root
        // scope; Koin throws if no matching definition exists there.
        return when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }.get<AndroidConsentManagementService>(
            AndroidConsentManagementService::class,
            qualifier,
            parameters
        )
    }
}
