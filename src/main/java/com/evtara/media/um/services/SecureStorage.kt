/*
 * Declares a key-value store for strings and booleans, with reads, writes, deleting a single key
 * and clearing everything.
 */
package com.evtara.media.um.services

interface SecureStorage {
    fun putString(value: String, key: String)

    fun getString(key: String): String?

    fun getBool(
        key: String,
        defaultValue: Boolean = false,
    ): Boolean

    fun putBool(value: Boolean, key: String)

    fun delete(key: String)

    fun clear()
}
