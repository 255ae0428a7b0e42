@file:JvmName("FlowExtensionsKt")

package com.evtara.media.news.sdk.extension

import kotlinx.coroutines.flow.Flow

/**
 * Wraps any [Flow] in a [CFlow]. For more info see [CFlow].
 */
fun <T> Flow<T>.wrap(): CFlow<T> { return CFlow(this) }
