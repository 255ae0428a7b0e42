package com.evtara.media.news.model.platform

import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform

/**
 * The platform the app runs on, by the name analytics and the player's site ids carry.
 */
enum class Platform(val platformName: String) {
    ANDROID("Android"),
    IOS("iOS"),
}

/**
 * Exhaustive when, so a new Platform value must be mapped here.
 */
fun Platform.toConfigOverridePlatform(): ConfigOverridePlatform {
    return when (this) {
        Platform.ANDROID -> ConfigOverridePlatform.ANDROID
        Platform.IOS -> ConfigOverridePlatform.IOS
    }
}
