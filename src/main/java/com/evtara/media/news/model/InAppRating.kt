package com.evtara.media.news.model

import kotlinx.serialization.Serializable

/**
 * The counters the in-app rating prompt is decided on, stored as JSON. Epochs are in milliseconds;
 * a null epoch means the event has not happened yet.
 */
@Serializable
data class InAppRating(
    val firstInstallDateEpoch: Long,
    val lastSessionEpoch: Long? = null,
    val numberOfSessions: Int = 0,
    val lastPromptDateEpoch: Long? = null,
    val videoOrArticleOpen: Int = 0,
)
