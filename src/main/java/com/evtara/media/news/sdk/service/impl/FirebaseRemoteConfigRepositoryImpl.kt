package com.evtara.media.news.sdk.service.impl

import com.evtara.media.news.sdk.service.FirebaseRemoteConfig
import com.evtara.media.news.sdk.service.FirebaseRemoteConfigRepository
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Reads typed values from remote config by decoding the string stored under a key as JSON. Every
 * other remote config member is delegated to the wrapped instance.
 */
class FirebaseRemoteConfigRepositoryImpl(private val json: Json, private val firebaseRemoteConfig: FirebaseRemoteConfig) : FirebaseRemoteConfigRepository, FirebaseRemoteConfig by firebaseRemoteConfig {
    /**
     * Any failure while reading or decoding yields null, so callers cannot tell a missing key from
     * malformed JSON.
     */
    override fun <T> fromJson(key: String, deserializer: KSerializer<T>): T? = try {
        json.decodeFromString(deserializer, getString(key))
    } catch (e: Throwable) {
        null
    }
}
