/*
 * Sends each Ktor HTTP log message to Android's debug log with tag HTTP.
 */
package ca.zenvazo.news.bootstrap

import android.util.Log

import io.ktor.client.plugins.logging.Logger

class HttpLogger : Logger {
    override fun log(message: String) {
        Log.d("HTTP", message)
    }
}
