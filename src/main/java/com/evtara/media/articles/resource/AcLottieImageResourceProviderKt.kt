/*
 * Maps every AcLottieImageResource value to a raw animation resource; the exhaustive when forces a
 * branch for each new constant.
 */
@file:JvmName("AcLottieImageResourceProviderKt")

package com.evtara.media.articles.resource

import com.evtara.media.articles.android.R

internal val imageRawResMap = AcLottieImageResource.values().associateWith {
    when (it) {
        AcLottieImageResource.AC_SWIPE_NAVIGATION_TUTORIAL_CHEVRONS -> R.raw.swipe_navigation_tutorial_animation
    }
}
