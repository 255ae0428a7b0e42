package com.evtara.media.articles.viewmodel.shared

/**
 * Represents an accessibility action.
 * @param label The label of the action.
 * @param action A block of code that returns a [Boolean].
 */
data class AcAccessibilityAction(
    val label: String,
    val action: () -> Boolean
)
