/*
 * String and boolean get/put helpers for any Settings. Each one resolves its key through
 * getLegacyKeyOrKey, then calls the matching Settings member, so a read and a write with the same
 * useLegacy flag reach the same stored key.
 */
@file:JvmName("LegacyAwareSettingsKt")

package com.evtara.media.news.sdk.storage

import com.russhwolf.settings.Settings

internal fun Settings.getString(key: String, default: String = "", useLegacy: Boolean = false): String {
    return getString(
        key = getLegacyKeyOrKey(key, useLegacy),
        defaultValue = default
    )
}

internal fun Settings.putString(key: String, value: String, useLegacy: Boolean = false) {
    putString(
        key = getLegacyKeyOrKey(key, useLegacy),
        value = value
    )
}

internal fun Settings.getBoolean(key: String, defaultValue: Boolean = false, useLegacy: Boolean = false): Boolean {
    return getBoolean(
        key = getLegacyKeyOrKey(key, useLegacy),
        defaultValue = defaultValue
    )
}

internal fun Settings.putBoolean(key: String, value: Boolean, useLegacy: Boolean = false) {
    putBoolean(
        key = getLegacyKeyOrKey(key, useLegacy),
        value = value
    )
}

/**
 * The key is mapped only when useLegacy is true and the receiver is a LegacyAwareSettings. Keys
 * missing from its map pass through unchanged.
 */
private fun Settings.getLegacyKeyOrKey(key: String, useLegacy: Boolean): String {
    return if (useLegacy && this is LegacyAwareSettings) {
        getLegacyKeyOrKey(key)
    } else {
        key
    }
}
