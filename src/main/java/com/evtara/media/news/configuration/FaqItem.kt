/*
 * One serializable FAQ entry; decoding requires both question and answer.
 */
package com.evtara.media.news.configuration

import kotlinx.serialization.Serializable

@Serializable
public data class FaqItem(
    val question: String,
    val answer: String
)
