/*
 * Holds which story parts to display, as a value kotlinx.serialization can encode.
 */
package com.evtara.media.feed.viewmodel

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent when decoding.
 */
@Serializable
data class StorySettingsNavigationData(
    val showOverline: Boolean = true,
    val showDescription: Boolean = false,
    val showHeadline: Boolean = true,
    val showDate: Boolean = true,
    val showByline: Boolean = false,
    val showImage: Boolean = true,
    val showBottomBorder: Boolean = false,
)
