/*
 * Display state for one FAQ entry: question, answer, icon and expanded flag.
 */
package com.evtara.media.news.viewmodel.faq

import com.dralanor.pilot.components.content.PilotLocalImageContent

data class FaqItemContent(
    val question: String,
    val answer: String,
    val trailingIcon: PilotLocalImageContent,
    val expanded: Boolean,
)
