package com.evtara.media.news.viewmodel.lottie

/**
 * The news part's Lottie animations, one per main tab.
 */
typealias NewsLottieAnimationResource = LottieImageResource
