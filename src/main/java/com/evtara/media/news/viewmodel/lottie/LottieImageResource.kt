package com.evtara.media.news.viewmodel.lottie

/**
 * NewsMainTab pairs each of its tabs with the constant of the same name here.
 */
enum class LottieImageResource {
    HOME,
    FOR_YOU,
    MARKETS,
    SECTIONS,
    WATCH,
    WEATHER,
    LOCAL
}
