package com.evtara.media.utils.ui

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.node.TouchBoundsExpansion
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.IntSize

/**
 * Makes the element clickable, and a tap up to [rect] outside its bounds clicks it too (the
 * element keeps its size). Taps inside are the clickable's, with its indication and role.
 */
fun Modifier.touchDelegate(
    rect: DelegateRect,
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean = true,
    role: Role? = null,
    onClick: () -> Unit,
): Modifier = this
    .then(TouchDelegateElement(rect, enabled, onClick))
    .clickable(interactionSource, indication, enabled, role = role, onClick = onClick)

private data class TouchDelegateElement(
    val rect: DelegateRect,
    val enabled: Boolean,
    val onClick: () -> Unit,
) : ModifierNodeElement<TouchDelegateNode>() {
    override fun create() = TouchDelegateNode(rect, enabled, onClick)

    override fun update(node: TouchDelegateNode) {
        node.rect = rect
        node.enabled = enabled
        node.onClick = onClick
    }
}

private class TouchDelegateNode(
    var rect: DelegateRect,
    var enabled: Boolean,
    var onClick: () -> Unit,
) : Modifier.Node(), PointerInputModifierNode {
    private var pressed = false

    override val touchBoundsExpansion: TouchBoundsExpansion
        get() = with(requireDensity()) {
            TouchBoundsExpansion(rect.left.roundToPx(), rect.top.roundToPx(), rect.right.roundToPx(), rect.bottom.roundToPx())
        }

    // After the clickable inside: a tap it has taken arrives consumed and is left alone.
    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
        if (pass != PointerEventPass.Main || !enabled) return
        val change = pointerEvent.changes.firstOrNull() ?: return
        when {
            change.changedToDown() && !change.isConsumed -> pressed = true
            change.changedToUp() && pressed -> {
                pressed = false
                if (!change.isConsumed) {
                    change.consume()
                    onClick()
                }
            }
        }
    }

    override fun onCancelPointerInput() {
        pressed = false
    }
}
