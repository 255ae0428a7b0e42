/*
 * Builds a map once, when the file is loaded, from every news animation entry to its raw asset id.
 * The news resource provider reads this map to resolve animations.
 */
package com.evtara.media.news.android.common

import com.evtara.media.news.android.R
import com.evtara.media.news.viewmodel.lottie.NewsLottieAnimationResource

/**
 * Predefined mapping of [NewsLottieAnimationResource] entries to the matching
 * Android app assets.
 */
internal val rawResByAnimationResource: Map<NewsLottieAnimationResource, Int> =
    NewsLottieAnimationResource.values().associateWith {
        // The when has no else branch, so adding an enum entry without a matching case fails to
        // compile instead of leaving that entry unmapped.
        when (it) {
            NewsLottieAnimationResource.HOME -> R.raw.home_animation
            NewsLottieAnimationResource.FOR_YOU -> R.raw.for_you_animation
            NewsLottieAnimationResource.MARKETS -> R.raw.markets_animation
            NewsLottieAnimationResource.SECTIONS -> R.raw.sections_animation
            NewsLottieAnimationResource.WATCH -> R.raw.watch_animation
            NewsLottieAnimationResource.WEATHER -> R.raw.weather_animation
            NewsLottieAnimationResource.LOCAL -> R.raw.local_animation
        }
    }
