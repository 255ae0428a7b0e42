/*
 * Looks up a WeatherWidgetFactory in Koin on every invocation instead of once. This lets the
 * caller hold the injector and resolve the factory later.
 */
@file:OptIn(KoinInternalApi::class)

package com.evtara.media.news.viewmodel.feed

import org.koin.core.annotation.KoinInternalApi
import com.evtara.media.news.viewmodel.weather.widget.WeatherWidgetFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WeatherWidgetInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> WeatherWidgetFactory {

    override fun invoke(): WeatherWidgetFactory {
        // Uses the component's own scope when it is a KoinScopeComponent, otherwise the global
        // root scope reached through the internal scopeRegistry.
        return when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }.get(qualifier = qualifier, parameters = parameters)
    }
}
