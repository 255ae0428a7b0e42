package com.evtara.media.news.model.platform

import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform

/**
 * Exhaustive when, so a new Platform value must be mapped here.
 */
fun Platform.toConfigOverridePlatform(): ConfigOverridePlatform {
    return when (this) {
        Platform.ANDROID -> ConfigOverridePlatform.ANDROID
        Platform.IOS -> ConfigOverridePlatform.IOS
    }
}
