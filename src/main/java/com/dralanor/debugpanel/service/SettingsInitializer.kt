/*
 * Saves the application context at app startup so that settings can later open the default shared
 * preferences.
 */
package com.dralanor.debugpanel.service

import android.content.Context
import androidx.startup.Initializer

internal class SettingsInitializer : Initializer<Context> {
    override fun create(context: Context): Context {
        // The application context lives as long as the app does, unlike the context passed in.
        appContext = context.applicationContext
        return appContext
    }

    override fun dependencies(): List<Class<out Initializer<*>?>?> {
        return emptyList()
    }
}
