/*
 * Supplies a SymbolsContentFactory from Koin on each invocation. It looks in the component's scope
 * for a KoinScopeComponent and in the root scope for anything else. The optional qualifier and
 * parameters are forwarded to get unchanged.
 */
@file:OptIn(KoinInternalApi::class)

package com.evtara.media.news.viewmodel.feed

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SymbolsContentInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SymbolsContentFactory {

    override fun invoke(): SymbolsContentFactory {
        return when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }.get(qualifier = qualifier, parameters = parameters)
    }
}
