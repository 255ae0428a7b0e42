/*
 * Exposes the current animation provider to Compose; with no provider supplied above, the default
 * answers null, so lottieRawRes throws.
 */
@file:JvmName("LottieImageResourceProviderKt")

package com.evtara.media.news.android.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.evtara.media.news.viewmodel.lottie.LottieImageResource

val LocalLottieImageResourceProvider: ProvidableCompositionLocal<LottieImageResourceProvider> =
    staticCompositionLocalOf<LottieImageResourceProvider> { createDefaultProvider() }

private fun createDefaultProvider(): LottieImageResourceProvider = DefaultLottieImageResourceProvider()

/**
 * Fails during composition if the current provider has no id for the resource.
 */
@Composable
fun lottieRawRes(imageResource: LottieImageResource): Int =
    LocalLottieImageResourceProvider.current.requireRawResForResource(imageResource)
