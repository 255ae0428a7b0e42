/*
 * Keeps the app context and lazily builds one settings object over the default shared preferences,
 * and every call to getSettings returns that object.
 */
@file:JvmName("SettingsKt")

package com.dralanor.debugpanel.service

import android.annotation.SuppressLint
import android.content.Context
import androidx.preference.PreferenceManager
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.SharedPreferencesSettings

// Set by SettingsInitializer at app startup.
@SuppressLint("StaticFieldLeak")
internal lateinit var appContext: Context
/**
 * If this is first read before SettingsInitializer has run, appContext is not yet set and the
 * access throws.
 */
private val settingsLazy = lazy {
    val prefs = appContext.let {
        PreferenceManager.getDefaultSharedPreferences(it)
    }
    SharedPreferencesSettings(prefs)
}

internal fun getSettings(): ObservableSettings = settingsLazy.value
