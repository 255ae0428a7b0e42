/*
 * Holds the swipe tutorial's text, with optional right and left Lottie animations that are
 * unrotated by default.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.utils.resource.LottieComposition

data class AcSwipeNavigationTutorialContent(
    val text: String,
    val right: LottieComposition? = null,
    val left: LottieComposition? = null,
    val rightRotation: Float = 0f,
    val leftRotation: Float = 0f,
)
