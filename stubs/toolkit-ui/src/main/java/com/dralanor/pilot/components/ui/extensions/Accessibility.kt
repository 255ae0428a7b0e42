// Stand-in for the toolkit's accessibility modifiers: written from its callers in this project.
package com.dralanor.pilot.components.ui.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.onClick
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo

/** Replaces the semantics of this element and its children by the given description and actions. */
fun Modifier.clearAndSetAccessibility(info: PilotAccessibilityInfo?): Modifier =
    if (info == null) this else clearAndSetSemantics {
        contentDescription = listOfNotNull(info.label, info.hint).filter { it.isNotEmpty() }.joinToString(", ")
        info.action?.let { action -> onClick(label = null) { action() } }
        if (info.customActions.isNotEmpty()) {
            customActions = info.customActions.map { CustomAccessibilityAction(it.label) { it.action(); true } }
        }
    }

/** Replaces the semantics of this element and its children by the given text. */
fun Modifier.clearAndSetAccessibility(text: String?): Modifier =
    if (text == null) this else clearAndSetSemantics { contentDescription = text }
