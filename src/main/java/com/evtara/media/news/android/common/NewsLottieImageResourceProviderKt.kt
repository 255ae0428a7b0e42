/*
 * Holds the lookup table that NewsLottieImageResourceProvider reads, pairing seven
 * LottieImageResource values with raw animation files.
 */
@file:JvmName("NewsLottieImageResourceProviderKt")

package com.evtara.media.news.android.common

import com.evtara.media.news.android.R
import com.evtara.media.news.viewmodel.lottie.LottieImageResource

/**
 * Keys absent here give null from the provider, so requireRawResForResource throws for them.
 */
internal val rawResByResource: Map<LottieImageResource, Int> = mapOf(
    LottieImageResource.HOME to R.raw.home_animation,
    LottieImageResource.FOR_YOU to R.raw.for_you_animation,
    LottieImageResource.MARKETS to R.raw.markets_animation,
    LottieImageResource.SECTIONS to R.raw.sections_animation,
    LottieImageResource.WATCH to R.raw.watch_animation,
    LottieImageResource.WEATHER to R.raw.weather_animation,
    LottieImageResource.LOCAL to R.raw.local_animation
)
