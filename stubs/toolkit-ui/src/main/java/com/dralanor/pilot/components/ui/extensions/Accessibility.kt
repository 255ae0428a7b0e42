// Stand-in for the toolkit's accessibility modifiers: written from its callers in this project.
package com.dralanor.pilot.components.ui.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.onClick
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo

/**
 * Replaces the semantics of this element and its children by the given description and actions
 * (callers name the info accessibilityInfo or content).
 */
fun Modifier.clearAndSetAccessibility(accessibilityInfo: PilotAccessibilityInfo? = null, content: PilotAccessibilityInfo? = null): Modifier {
    val info = accessibilityInfo ?: content ?: return this
    return clearAndSetSemantics {
        contentDescription = listOfNotNull(info.label, info.hint).filter { it.isNotEmpty() }.joinToString(", ")
        info.action?.let { action -> onClick(label = info.actionLabel ?: info.role) { action() != false } }
        if (info.customActions.isNotEmpty()) {
            customActions = info.customActions.map { CustomAccessibilityAction(it.label) { it.action() != false } }
        }
    }
}
