/*
 * Holds Koin qualifier strings, each value spelled exactly like its constant's name.
 */
package com.evtara.media.um.di

object UmKoinNames {
    const val SUBSCRIPTION_INFO_DATA_SOURCE_TYPE = "SUBSCRIPTION_INFO_DATA_SOURCE_TYPE"

    const val UM_JSON = "UM_JSON"

    const val REMOTE_CONFIGURATION = "REMOTE_CONFIGURATION"
}
