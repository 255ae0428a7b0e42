/*
 * Runs the settings initializer on demand through AndroidX App Startup, using the Context to reach
 * the shared AppInitializer instance.
 */
package com.evtara.media.news.android;

import android.content.Context;

import androidx.startup.AppInitializer;

import com.dralanor.debugpanel.service.SettingsInitializer;

import org.jetbrains.annotations.NotNull;

public class MultiplatformSettingsWorkaround {

    public static void apply(@NotNull Context context) {
            AppInitializer.getInstance(context).initializeComponent(SettingsInitializer.class);
        }
}
