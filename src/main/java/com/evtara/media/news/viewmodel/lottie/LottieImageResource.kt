/*
 * Seven local animation identifiers, each usable wherever a LottieAnimationResource is expected.
 */
package com.evtara.media.news.viewmodel.lottie

import com.evtara.media.utils.resource.LottieAnimationResource

enum class LottieImageResource : LottieAnimationResource {
    HOME,
    FOR_YOU,
    MARKETS,
    SECTIONS,
    WATCH,
    WEATHER,
    LOCAL
}
