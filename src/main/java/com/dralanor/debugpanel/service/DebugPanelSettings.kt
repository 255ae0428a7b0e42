/*
 * Exposes one settings store in two forms, as observable settings and as a coroutine flow view,
 * each created lazily on first access.
 */
package com.dralanor.debugpanel.service

import com.russhwolf.settings.ExperimentalSettingsApi
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.FlowSettings
import com.russhwolf.settings.coroutines.toFlowSettings

internal object DebugPanelSettings {
    private val observableSettingsLazy = lazy { getSettings() }

    @OptIn(ExperimentalSettingsApi::class)
    private val flowSettingsLazy = lazy { getSettings().toFlowSettings() }

    val flowSettings: FlowSettings
        get() = flowSettingsLazy.value

    val observableSettings: ObservableSettings
        get() = observableSettingsLazy.value
}
