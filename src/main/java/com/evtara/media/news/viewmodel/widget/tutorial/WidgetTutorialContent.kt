/*
 * Holds the ordered tutorial steps that build produces, intro first.
 */
package com.evtara.media.news.viewmodel.widget.tutorial

data class WidgetTutorialContent(
    val steps: List<WidgetTutorialStepContent>
)
