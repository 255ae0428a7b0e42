package com.evtara.media.articles.extensions

import com.evtara.media.articles.bootstrap.AcPlatform
import com.evtara.media.articles.bootstrap.AcSharingProvider
import com.evtara.media.articles.localization.AcKWordTranslation
import com.dralanor.trikot.kword.KWordKey

/**
 * The text of the back button's accessibility label on this platform.
 */
val AcPlatform.GO_BACK_BUTTON_ACCESSIBILITY: KWordKey
    get() = when (this) {
        AcPlatform.ANDROID -> AcKWordTranslation.AC_GO_BACK_BUTTON_ACCESSIBILITY_ANDROID
        AcPlatform.IOS -> AcKWordTranslation.AC_GO_BACK_BUTTON_ACCESSIBILITY_IOS
    }

/**
 * The Android packages of the app that shares through this provider.
 */
fun AcSharingProvider.packages(): List<String> = when (this) {
    AcSharingProvider.FACEBOOK -> listOf("com.facebook.katana", "com.facebook.lite")
    AcSharingProvider.INSTAGRAM -> listOf("com.instagram.android")
    AcSharingProvider.WHATSAPP -> listOf("com.whatsapp", "com.whatsapp.w4b")
}
