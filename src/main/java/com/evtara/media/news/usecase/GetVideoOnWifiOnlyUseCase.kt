/*
 * Exposes the video-on-wifi-only setting as a flow of booleans.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface GetVideoOnWifiOnlyUseCase {

    val videoOnWifiOnlySetting: Flow<Boolean>
}
