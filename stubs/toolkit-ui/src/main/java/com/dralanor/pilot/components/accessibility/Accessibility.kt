// Stand-in for the toolkit's accessibility descriptions: written from its callers in this project.
package com.dralanor.pilot.components.accessibility

/** An extra action an accessibility service offers, e.g. "Remove"; callers name its parts in several ways. */
class PilotAccessibilityAction(
    label: String? = null,
    action: (() -> Any?)? = null,
    actionName: String? = null,
    onAccessibilityAction: (() -> Any?)? = null,
) {
    val label: String = label ?: actionName ?: ""
    val action: () -> Any? = action ?: onAccessibilityAction ?: {}
}

/**
 * What accessibility services say for an element and do on it: [label] (with an optional [hint]
 * and [role]), [action] run on activation (named [actionLabel] when given; a result of false means
 * "not handled") and custom actions. Callers name each part in several ways.
 */
class PilotAccessibilityInfo(
    label: String? = null,
    hint: String? = null,
    action: (() -> Any?)? = null,
    customActions: List<PilotAccessibilityAction>? = null,
    value: String? = null,
    text: String? = null,
    accessibilityDescription: String? = null,
    accessibilityText: String? = null,
    contentDescription: String? = null,
    description: String? = null,
    accessibilityHint: String? = null,
    role: String? = null,
    actionHandler: String? = null,
    onAccessibilityAction: (() -> Any?)? = null,
    onAccessibilityActivate: (() -> Any?)? = null,
    onClick: (() -> Any?)? = null,
    accessibleAction: (() -> Any?)? = null,
    onTapAction: (() -> Any?)? = null,
    onTriggerSucceed: (() -> Any?)? = null,
    actionClosure: (() -> Any?)? = null,
    actions: List<PilotAccessibilityAction>? = null,
    tapAction: List<PilotAccessibilityAction>? = null,
) {
    /** The same, with the activation action's label given as `action` and the action as actionClosure. */
    constructor(
        text: String? = null,
        action: String,
        actionClosure: (() -> Any?)? = null,
        customActions: List<PilotAccessibilityAction>? = null,
    ) : this(text = text, actionHandler = action, actionClosure = actionClosure, customActions = customActions)

    val label: String? = label ?: value ?: text ?: accessibilityDescription ?: accessibilityText ?: contentDescription ?: description
    val hint: String? = hint ?: accessibilityHint
    val role: String? = role
    val actionLabel: String? = actionHandler
    val action: (() -> Any?)? = action ?: onAccessibilityAction ?: onAccessibilityActivate ?: onClick ?: accessibleAction
        ?: onTapAction ?: onTriggerSucceed ?: actionClosure
    val customActions: List<PilotAccessibilityAction> = customActions ?: actions ?: tapAction ?: emptyList()

    override fun equals(other: Any?) = other is PilotAccessibilityInfo && label == other.label && hint == other.hint &&
        role == other.role && actionLabel == other.actionLabel && action == other.action && customActions == other.customActions

    override fun hashCode() = listOf(label, hint, role, actionLabel).hashCode()
}
