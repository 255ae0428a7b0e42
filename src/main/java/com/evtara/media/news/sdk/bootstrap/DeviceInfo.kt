/*
 * Bundles the app version, build number and a stream of push-token updates.
 */
package com.evtara.media.news.sdk.bootstrap

import org.reactivestreams.Publisher

data class DeviceInfo(
    val pushToken: Publisher<String>,
    val appVersion: String,
    val buildNumber: Int
)
