/*
 * Maps each of the three news brands to its settings logo and its more-apps image.
 * ZenvaZoApp.NewsApp forwards its members to these extensions.
 */
package com.evtara.media.news.bootstrap

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.viewmodel.NewsImageResource

/**
 * Because each when has no else branch, adding a brand breaks compilation until both maps cover
 * it.
 */
internal val NewsBrand.iconSettings: NewsImageResource
    get() = when (this) {
        NewsBrand.CTV_NEWS -> NewsImageResource.CTV_NEWS_SETTINGS_LOGO
        NewsBrand.BNN -> NewsImageResource.BNN_SETTINGS_LOGO
        NewsBrand.CP24 -> NewsImageResource.CP24_SETTINGS_LOGO
    }

internal val NewsBrand.moreAppImage: NewsImageResource
    get() = when (this) {
        NewsBrand.CTV_NEWS -> NewsImageResource.CTV_NEWS_BRAND_MORE_APP_IMAGE
        NewsBrand.BNN -> NewsImageResource.BNN_BRAND_MORE_APP_IMAGE
        NewsBrand.CP24 -> NewsImageResource.CP24_BRAND_MORE_APP_IMAGE
    }
