/*
 * Gives each of the two non-news apps a localized name, a settings logo, a URL scheme and a
 * more-apps image. These extensions back ZenvaZoApp.OtherApp, mirroring the NewsBrand extensions.
 */
package com.evtara.media.news.bootstrap

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.viewmodel.NewsImageResource
import com.dralanor.trikot.kword.I18N

/**
 * Looks up a fixed translation key with I18N.get, so the name follows the current locale.
 */
internal fun OtherZenvaZoApp.displayName(i18N: I18N): String {
    return when (this) {
        OtherZenvaZoApp.I_HEART_RADIO -> i18N.get(KWordTranslation.BRAND_NAME_I_HEART)

        OtherZenvaZoApp.TSN -> i18N.get(KWordTranslation.BRAND_NAME_TSN)
    }
}

/**
 * Each when is exhaustive over the enum, so a new app must be added to all four maps.
 */
internal val OtherZenvaZoApp.iconSettings: NewsImageResource
    get() = when (this) {
        OtherZenvaZoApp.I_HEART_RADIO -> NewsImageResource.I_HEART_SETTINGS_LOGO

        OtherZenvaZoApp.TSN -> NewsImageResource.TSN_SETTINGS_LOGO
    }

/**
 * Bare scheme names without "://"; ZenvaZoApp.urlScheme returns these unchanged for other apps.
 */
internal val OtherZenvaZoApp.urlScheme: String
    get() = when (this) {
        OtherZenvaZoApp.I_HEART_RADIO -> "iheartradio"

        OtherZenvaZoApp.TSN -> "tsn"
    }

/**
 * These images sit beside the news-brand ones in the same NewsImageResource set.
 */
internal val OtherZenvaZoApp.moreAppImage: NewsImageResource
    get() = when (this) {
        OtherZenvaZoApp.I_HEART_RADIO -> NewsImageResource.IHEART_BRAND_MORE_APP_IMAGE
        OtherZenvaZoApp.TSN -> NewsImageResource.TSN_BRAND_MORE_APP_IMAGE
    }
