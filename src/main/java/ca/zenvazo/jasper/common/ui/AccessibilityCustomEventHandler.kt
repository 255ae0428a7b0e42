package ca.zenvazo.jasper.common.ui

import android.view.KeyEvent

/**
 * An interface for customizing TalkBack/Switch Access key press event behavior in instances where
 * an Activity/View does not have full access to the Jasper Player components.
 */
interface AccessibilityCustomEventHandler {

    /**
     * This function should be implemented within an Activity class in cases where the KeyEvent
     * does not allow for the default Jasper behavior for user interactions.  The function is to be invoked
     * on the onKeyDown event of the activity.  It allows for the customization of delegation of the keyEvent,
     * if Jasper replaces the entire activity for a webview, then the activity should override onKeyDown,
     * call this method, and return this method's boolean result.
     */
    fun handleAccessibilityCustomKeyDownEvent(event: KeyEvent?): Boolean

    /**
     * The same behavior as handleAccessibilityCustomKeyDownEvent, but this will be invoked on the Activity's
     * onKeyUp event, this allows a customized response for systems utilizing TalkBack press and hold functionality.
     */
    fun handleAccessibilityCustomKeyUpEvent(event: KeyEvent?): Boolean {
        // By default the key-up is not consumed. Override only when press-and-hold needs custom
        // handling, and return true when the event was handled so the activity stops default
        // processing.
        return false
    }
}
