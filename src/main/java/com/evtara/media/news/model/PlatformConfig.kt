/*
 * Groups per-platform settings: platform identity, back-button accessibility text and modal icon,
 * and two route-navigation switches.
 */
package com.evtara.media.news.model

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.platform.Platform
import com.evtara.media.news.viewmodel.NewsImageResource

/**
 * Being a data class, equality and copy cover all five fields.
 */
data class PlatformConfig(
    val platform: Platform,
    val goBackButtonAccessibility: KWordTranslation,
    val modalGoBackButtonImageResource: NewsImageResource,
    val useRouteNavigationForLogin: Boolean,
    val useRouteNavigationForShare: Boolean,
)
