package ca.zenvazo.jasper.common.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/**
 * While TalkBack runs on Android TV, D-pad presses move accessibility focus instead of reaching
 * the player. This delegate offers the chosen directions as accessibility actions on its view;
 * performing one sends the matching key press to the handler, as the D-pad would have. The click
 * action can carry a spoken hint ("double tap to …").
 *
 * @param name what the view is, for logs.
 * @param handlesClick when true a click is also passed to the handler as a D-pad centre press.
 */
open class AndroidTvDpadAccessibilityHelper(
    val name: String,
    private val view: View,
    private val handler: AccessibilityCustomEventHandler,
    private val handlesClick: Boolean = false,
) : View.AccessibilityDelegate() {

    /** A D-pad direction with the key code it stands for and the action id it is offered under. */
    enum class Direction(val keyCode: Int, internal val actionId: Int) {
        UP(KeyEvent.KEYCODE_DPAD_UP, android.R.id.accessibilityActionScrollUp),
        DOWN(KeyEvent.KEYCODE_DPAD_DOWN, android.R.id.accessibilityActionScrollDown),
        LEFT(KeyEvent.KEYCODE_DPAD_LEFT, android.R.id.accessibilityActionScrollLeft),
        RIGHT(KeyEvent.KEYCODE_DPAD_RIGHT, android.R.id.accessibilityActionScrollRight),
    }

    private val directions = linkedSetOf<Direction>()
    private var clickHint: String? = null

    fun addDirection(direction: Direction) {
        directions += direction
    }

    /** The label spoken for the click action; null keeps the system's. */
    fun setOnClickActionHint(hint: String?) {
        clickHint = hint
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        directions.forEach { info.addAction(AccessibilityNodeInfo.AccessibilityAction(it.actionId, null)) }
        clickHint?.let {
            info.addAction(AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, it))
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        directions.firstOrNull { it.actionId == action }?.let { return sendKey(it.keyCode) }
        if (handlesClick && action == AccessibilityNodeInfo.ACTION_CLICK) {
            return sendKey(KeyEvent.KEYCODE_DPAD_CENTER)
        }
        return super.performAccessibilityAction(host, action, args)
    }

    private fun sendKey(keyCode: Int): Boolean {
        val handled = handler.handleAccessibilityCustomKeyDownEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        handler.handleAccessibilityCustomKeyUpEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        return handled
    }
}
