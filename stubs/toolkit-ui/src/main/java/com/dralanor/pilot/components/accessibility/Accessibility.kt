// Stand-in for the toolkit's accessibility descriptions: written from its callers in this project.
package com.dralanor.pilot.components.accessibility

/** An extra action an accessibility service offers, e.g. "Remove". */
data class PilotAccessibilityAction(val label: String, val action: () -> Unit)

/**
 * What accessibility services say for an element and do on it: [action] runs on activation and
 * returns whether it was handled.
 */
data class PilotAccessibilityInfo(
    val label: String,
    val hint: String? = null,
    val action: (() -> Boolean)? = null,
    val customActions: List<PilotAccessibilityAction> = emptyList(),
)
