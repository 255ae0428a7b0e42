// Stand-in for the toolkit's debug panel repository: written from its callers in this project.
package com.dralanor.debugpanel.repository

import com.dralanor.debugpanel.service.DebugPanelSettings
import com.russhwolf.settings.ExperimentalSettingsApi
import kotlinx.coroutines.flow.Flow

/**
 * The debug panel's stored values, by item key: each as a flow (its value, then each change) and
 * as its current value (null when nothing is stored).
 */
interface DebugPanelRepository {
    fun getPickerValue(key: String): Flow<String?>
    fun getCurrentPickerValue(key: String): String?
    fun setPickerValue(key: String, value: String?)

    fun getTextFieldValue(key: String): Flow<String>
    fun getCurrentTextFieldValue(key: String): String?
    fun setTextFieldValue(key: String, value: String?)

    fun getToggleValue(key: String): Flow<Boolean>
    fun getCurrentToggleValue(key: String): Boolean?
    fun setToggleValue(key: String, value: Boolean?)

    /** Forgets the stored values of [keys]. */
    fun removeKeys(vararg keys: String)
}

/** Keeps the values in the app's default shared preferences (DebugPanelSettings). */
@OptIn(ExperimentalSettingsApi::class)
open class DebugPanelRepositoryImpl : DebugPanelRepository {
    private val settings get() = DebugPanelSettings.observableSettings
    private val flows get() = DebugPanelSettings.flowSettings

    override fun getPickerValue(key: String): Flow<String?> = flows.getStringOrNullFlow(key)
    override fun getCurrentPickerValue(key: String): String? = settings.getStringOrNull(key)
    override fun setPickerValue(key: String, value: String?) = putString(key, value)

    override fun getTextFieldValue(key: String): Flow<String> = flows.getStringFlow(key, "")
    override fun getCurrentTextFieldValue(key: String): String? = settings.getStringOrNull(key)
    override fun setTextFieldValue(key: String, value: String?) = putString(key, value)

    override fun getToggleValue(key: String): Flow<Boolean> = flows.getBooleanFlow(key, false)
    override fun getCurrentToggleValue(key: String): Boolean? = settings.getBooleanOrNull(key)
    override fun setToggleValue(key: String, value: Boolean?) {
        if (value == null) settings.remove(key) else settings.putBoolean(key, value)
    }

    override fun removeKeys(vararg keys: String) = keys.forEach { settings.remove(it) }

    private fun putString(key: String, value: String?) {
        if (value == null) settings.remove(key) else settings.putString(key, value)
    }
}
