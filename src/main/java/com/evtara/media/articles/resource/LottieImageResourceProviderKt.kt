/*
 * Exposes the Lottie image provider through a static composition local whose default provider
 * resolves nothing, plus a composable helper that reads it.
 */
@file:JvmName("LottieImageResourceProviderKt")

package com.evtara.media.articles.resource

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalLottieImageResourceProvider: ProvidableCompositionLocal<LottieImageResourceProvider> =
    staticCompositionLocalOf<LottieImageResourceProvider> { createDefaultProvider() }

private fun createDefaultProvider(): LottieImageResourceProvider {
    return DefaultLottieImageResourceProvider()
}

/**
 * Reads the provider in scope and passes the resource to its requireRawResForResource.
 */
@Composable
fun lottieRawRes(resource: AcLottieImageResource): Int {
    return LocalLottieImageResourceProvider.current.requireRawResForResource(resource)
}
