/*
 * Maps every AcLottieAnimationResource value to its raw animation resource; the exhaustive when
 * forces a branch for each new constant.
 */
@file:JvmName("AcLottieAnimationResourceProviderKt")

package com.evtara.media.articles.resource

import com.evtara.media.articles.android.R

internal val rawResMap = AcLottieAnimationResource.values().associateWith {
    when (it) {
        AcLottieAnimationResource.AC_SWIPE_NAVIGATION_TUTORIAL_CHEVRONS -> R.raw.swipe_navigation_tutorial_animation
    }
}
