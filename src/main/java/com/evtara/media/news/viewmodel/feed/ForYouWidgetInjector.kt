/*
 * Resolves a ForYouWidgetFactory from Koin each time it is invoked. The scope is the component's
 * own scope when it has one, and the root scope otherwise. The file-level opt-in permits the
 * internal scopeRegistry access.
 */
@file:OptIn(KoinInternalApi::class)

package com.evtara.media.news.viewmodel.feed

import org.koin.core.annotation.KoinInternalApi
import com.evtara.media.news.viewmodel.foryou.widget.ForYouWidgetFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ForYouWidgetInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ForYouWidgetFactory {

    override fun invoke(): ForYouWidgetFactory {
        // A scoped component's definitions take priority over root ones. The qualifier and the
        // parameter lambda pass through unchanged.
        return when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }.get(qualifier = qualifier, parameters = parameters)
    }
}
