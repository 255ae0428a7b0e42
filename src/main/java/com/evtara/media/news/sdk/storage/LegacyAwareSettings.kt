package com.evtara.media.news.sdk.storage

import com.russhwolf.settings.Settings

/**
 * Settings delegate that allow using a different set of keys when using [getString], [putString],
 * [getBoolean] or [putBoolean] with legacy keys enabled
 *
 * @property [settings] Default implementation delegate
 * @property [legacyNewOldKeyMap] Mapping where the key is the new data key and value is
 * legacy key
 */
internal class LegacyAwareSettings(
    settings: Settings,
    private val legacyNewOldKeyMap: Map<String, String>
): Settings by settings {
    /**
     * Keys without a mapping come back unchanged; e.g. "a" with map {"b" to "c"} returns "a".
     * Delegated members never translate keys.
     */
    internal fun getLegacyKeyOrKey(key: String): String {
        return legacyNewOldKeyMap[key] ?: key
    }
}
