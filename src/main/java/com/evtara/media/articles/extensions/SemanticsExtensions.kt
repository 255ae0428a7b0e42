/*
 * Attaches an optional accessibility description to Compose semantics: clearAndSetAccessibility
 * replaces the semantics of a node's descendants with the caller's properties plus the description
 * as contentDescription, and leaves the modifier chain untouched when the description is null.
 */
package com.evtara.media.articles.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription

internal fun noOpProperties(scope: SemanticsPropertyReceiver) {}

fun SemanticsPropertyReceiver.accessibility(
    accessibilityViewData: String?
) {
    accessibilityViewData?.let {
        contentDescription = it
    }
}

private fun applyPropertiesWithAccessibility(
    properties: SemanticsPropertyReceiver.() -> Unit,
    accessibilityViewData: String?,
    scope: SemanticsPropertyReceiver
) {
    // The caller's block runs first, so any contentDescription it sets is overwritten by the
    // description.
    scope.properties()
    scope.accessibility(accessibilityViewData)
}

fun Modifier.clearAndSetAccessibility(
    accessibilityViewData: String?,
    properties: SemanticsPropertyReceiver.() -> Unit = ::noOpProperties
): Modifier {
    val accessibilityModifier = accessibilityViewData?.let {
        clearAndSetSemantics { applyPropertiesWithAccessibility(properties, it, this) }
    }
    // Without accessibility data, the chain is returned unchanged
    return accessibilityModifier ?: this
}
