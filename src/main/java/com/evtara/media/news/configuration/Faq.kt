/*
 * Serializable FAQ section: a header with its question-and-answer entries.
 */
package com.evtara.media.news.configuration

import kotlinx.serialization.Serializable

/**
 * Input may omit items; it then decodes as an empty list.
 */
@Serializable
public data class Faq(
    val header: String,
    val items: List<FaqItem> = emptyList()
)
