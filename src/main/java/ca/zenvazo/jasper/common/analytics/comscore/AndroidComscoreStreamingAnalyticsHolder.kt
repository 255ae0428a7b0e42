/*
 * Creates one StreamingAnalytics on first read, tagged with the player name, and reuses it until
 * deleteCurrentInstance clears it. The next read after that creates another.
 */
package ca.zenvazo.jasper.common.analytics.comscore

import com.comscore.streaming.StreamingAnalytics

class AndroidComscoreStreamingAnalyticsHolder {
    private var currentStream: StreamingAnalytics? = null

    val stream: StreamingAnalytics
        get() = currentStream ?: StreamingAnalytics().apply {
            setMediaPlayerName("Jasper")
            currentStream = this
        }

    fun deleteCurrentInstance() {
        currentStream = null
    }
}
