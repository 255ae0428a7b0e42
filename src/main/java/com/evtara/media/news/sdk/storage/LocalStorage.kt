/*
 * Key-value store of serialized strings whose reads and writes complete as publishers.
 */
package com.evtara.media.news.sdk.storage

import org.reactivestreams.Publisher

interface LocalStorage {
    fun write(key: String, serializedEntity: String): Publisher<Any>
    fun read(key: String): Publisher<String>
}
