/*
 * Four string constants, each holding exactly its own name, so the values are distinct.
 */
package com.evtara.media.news.di

object Component {
    const val CONFIGURATION_JSON = "CONFIGURATION_JSON"
    const val CONFIGURATION_HTTP_CLIENT = "CONFIGURATION_HTTP_CLIENT"
    const val WEATHER_HTTP_CLIENT = "WEATHER_HTTP_CLIENT"
    const val TAPAD_HTTP_CLIENT = "TAPAD_HTTP_CLIENT"
}
