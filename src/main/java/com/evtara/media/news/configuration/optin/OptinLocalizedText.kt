/*
 * Serializable pair of English and French strings for opt-in text.
 */
package com.evtara.media.news.configuration.optin

import kotlinx.serialization.Serializable

@Serializable
data class OptinLocalizedText(val en: String, val fr: String)
