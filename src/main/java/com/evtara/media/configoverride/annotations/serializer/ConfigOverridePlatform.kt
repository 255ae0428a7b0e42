/*
 * Enumerates the two platforms, Android and iOS, for config overrides.
 */
package com.evtara.media.configoverride.annotations.serializer

@Suppress("EnumEntryName")
enum class ConfigOverridePlatform {
    ANDROID,
    IOS
}
