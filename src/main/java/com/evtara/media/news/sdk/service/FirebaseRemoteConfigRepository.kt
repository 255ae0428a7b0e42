/*
 * Adds keyed decoding through a kotlinx KSerializer to the getters, with a nullable result.
 */
package com.evtara.media.news.sdk.service

import kotlinx.serialization.KSerializer

interface FirebaseRemoteConfigRepository : FirebaseRemoteConfig {
    fun <T> fromJson(key: String, deserializer: KSerializer<T>): T?
}
