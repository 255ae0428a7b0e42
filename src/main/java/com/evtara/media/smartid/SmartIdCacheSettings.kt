/*
 * Persists the Smart ID public IP, the ID value and the previous error in key-value settings. Each
 * one is exposed both as a nullable read-write property and as a Flow that observes the same key.
 * Writes made through a property go to the same store the flows watch, so collectors receive
 * updates. The dispatcher determines where flow emissions run.
 */
package com.evtara.media.smartid

import com.russhwolf.settings.ExperimentalSettingsApi
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.Settings
import com.russhwolf.settings.coroutines.toFlowSettings
import com.russhwolf.settings.nullableString
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow

@ExperimentalCoroutinesApi
@ExperimentalSettingsApi
internal class SmartIdCacheSettings(
    settings: Settings = Settings(),
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default
): SmartIdCache {

    /**
     * The cast requires an observable Settings instance; any other kind fails with
     * ClassCastException at construction.
     */
    private val flowSettings = (settings as ObservableSettings).toFlowSettings(coroutineDispatcher)

    override var publicIP: String? by settings.nullableString(
        key = "com.evtara.media.smart_id.PUBLIC_IP"
    )
    override val publicIPFlow: Flow<String?> = flowSettings.getStringOrNullFlow(
        key = "com.evtara.media.smart_id.PUBLIC_IP"
    )

    override var smartId: String? by settings.nullableString(
        key = "com.evtara.media.smart_id.VALUE"
    )
    override val smartIdFlow: Flow<String?> = flowSettings.getStringOrNullFlow(
        key = "com.evtara.media.smart_id.VALUE"
    )

    override var previousError: String? by settings.nullableString(
        key = "com.evtara.media.smart_id.PREVIOUS_ERROR"
    )
    override val previousErrorFlow: Flow<String?> = flowSettings.getStringOrNullFlow(
        key = "com.evtara.media.smart_id.PREVIOUS_ERROR"
    )
}
