package com.evtara.media.news.viewmodel.widget.tutorial

/**
 * Defines the style of a widget tutorial step
 */
enum class WidgetTutorialStepStyle {
    DEFAULT,
    INTRO
}
