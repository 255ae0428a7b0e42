/*
 * Lists the two client platforms, each with a display name, and maps each one to its matching
 * UmPlatform value.
 */
package com.evtara.media.news.sdk.platform

import com.evtara.media.um.platform.UmPlatform

enum class Platform(val platformName: String) {
    ANDROID("Android"),
    IOS("iOS");

    fun toUmPlatform(): UmPlatform {
        return when (this) {
            ANDROID -> UmPlatform.ANDROID
            IOS -> UmPlatform.IOS
        }
    }
}
