/*
 * Holds two required booleans, enabled and muted; neither has a default, so decoding fails unless
 * both keys are present.
 */
package com.evtara.media.news.configuration

import kotlinx.serialization.Serializable

@Serializable
data class AutoPlayConfiguration(val enabled: Boolean, val muted: Boolean)
