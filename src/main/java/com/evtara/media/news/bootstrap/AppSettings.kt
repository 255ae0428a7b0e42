/*
 * Bundles version strings with a lambda that yields the current push token or null.
 */
package com.evtara.media.news.bootstrap

data class AppSettings(
    val versionCode: String,
    val versionName: String,
    val pushToken: () -> String?,
)
