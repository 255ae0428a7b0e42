/*
 * Forwards Ktor HTTP client log messages to Android logcat at debug level.
 */
package com.evtara.media.news.sdk.network

import android.util.Log
import io.ktor.client.plugins.logging.Logger

internal class AndroidHttpLogger : Logger {
    override fun log(message: String) {
        Log.d("HTTP", message)
    }
}
