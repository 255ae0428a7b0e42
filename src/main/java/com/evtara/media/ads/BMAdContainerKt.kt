/*
 * Exposes the ad loading resource id as a static field for Java callers.
 */
@file:JvmName("BMAdContainerKt")

package com.evtara.media.ads

import com.evtara.media.ads.android.R

@JvmField
val adLoadingId = R.id.ad_loading
