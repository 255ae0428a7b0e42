/*
 * Resolves AndroidPermissionService from Koin each time it is invoked, keeping only the lookup's
 * inputs until then.
 */
@file:OptIn(KoinInternalApi::class)

package com.evtara.media.news.android

import org.koin.core.annotation.KoinInternalApi
import com.evtara.media.news.android.service.AndroidPermissionService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PermissionServiceProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any> {
    override fun invoke(): Any {
        // Scope components use their own scope and others the root scope; the result is returned
        // as Any, so the caller casts it.
        return when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }.get<AndroidPermissionService>(AndroidPermissionService::class, qualifier, parameters)
    }
}
