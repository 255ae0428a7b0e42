/*
 * Reads typed values by string key; none of the getters is nullable.
 */
package com.evtara.media.news.sdk.service

interface FirebaseRemoteConfig {
    fun getBoolean(key: String): Boolean
    fun getDouble(key: String): Double
    fun getLong(key: String): Long
    fun getString(key: String): String
}
