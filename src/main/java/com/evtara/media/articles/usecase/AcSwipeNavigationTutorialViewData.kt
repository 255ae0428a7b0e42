/*
 * Swipe tutorial overlay data: text plus optional left and right animations, each with its own
 * rotation.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.utils.resource.LottieComposition

data class AcSwipeNavigationTutorialViewData(
    val text: String,
    val right: LottieComposition? = null,
    val left: LottieComposition? = null,
    val rightRotation: Float = 0.0f,
    val leftRotation: Float = 0.0f
)
