/*
 * Provides the Android PlatformConfig as a top-level value, reached from Java through the
 * PlatformConfigKt facade class.
 */
@file:JvmName("PlatformConfigKt")

package com.evtara.media.news.model

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.platform.Platform
import com.evtara.media.news.viewmodel.NewsImageResource

/**
 * Built once when the facade class initializes, with both route-navigation flags set to false.
 */
val platformConfig =
    PlatformConfig(
        platform = Platform.ANDROID,
        goBackButtonAccessibility = KWordTranslation.GO_BACK_BUTTON_ACCESSIBILITY_ANDROID,
        modalGoBackButtonImageResource = NewsImageResource.BACK_ARROW_ICON,
        useRouteNavigationForLogin = false,
        useRouteNavigationForShare = false,
    )
