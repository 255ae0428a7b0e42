/*
 * Helpers that query Android's AccessibilityManager and UiModeManager and speak text through
 * TYPE_ANNOUNCEMENT accessibility events. getAccessibilityManager is the shared gate: it returns
 * the manager only while accessibility is enabled, so most callers treat null as "off" and do
 * nothing. The delayed variants keep the manager obtained at call time and post the send to the
 * main looper. The string helpers build announcement text and add a details prefix only when three
 * flags are all true.
 */
package com.lansano.otpublishers.headless.accessibility

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

import androidx.fragment.app.FragmentActivity

import com.lansano.otpublishers.headless.Internal.Log.OTLogger

object AccessibilityUtils {

    @JvmStatic
    fun isAccessibilityEnabledOnTv(context: Context): Boolean {
        val am = getAccessibilityManager(context)
        return am != null && isAmazonFireTv(context)
    }

    @JvmStatic
    fun isTouchExplorationActive(context: Context): Boolean {
        // The safe cast turns a missing service into false instead of an exception, and touch
        // exploration must also be on.
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        return am != null && am.isEnabled && am.isTouchExplorationEnabled
    }

    @JvmStatic
    fun isAmazonFireTv(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Requires both the television UI mode and a manufacturer equal to "Amazon" in any letter
        // case, so other brands of TV return false.
        val isTV = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        return isTV && Build.MANUFACTURER.equals("Amazon", ignoreCase = true)
    }

    /**
     * Sends an accessibility announcement after a 500 ms delay.
     */
    @JvmStatic
    fun announceWithDelay(activity: FragmentActivity, message: String) {
        val am = getAccessibilityManager(activity)
        if (am != null && am.isEnabled) {
            // Enabled state is checked only when posting. The event goes out 500 ms later through
            // the captured manager, on the UI thread whatever thread called this.
            Handler(Looper.getMainLooper()).postDelayed({
                sendAnnouncement(message, am)
            }, 500)
        }
    }

    /**
     * Sends an announcement event with the given text.
     */
    @JvmStatic
    fun sendAnnouncement(message: String, am: AccessibilityManager) {
        // obtain() takes a pooled event with no type, so the type is set before the text is added.
        val event = AccessibilityEvent.obtain()
        event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
        event.text.add(message)
        am.sendAccessibilityEvent(event)
    }

    /**
     * Sends a text announcement after a 500 ms delay.
     */
    @JvmStatic
    fun announceAfterDelay(context: Context, message: String) {
        val am = getAccessibilityManager(context)
        if (am != null && am.isEnabled) {
            Handler(Looper.getMainLooper()).postDelayed({
                announce(message, am)
            }, 500)
        }
    }

    /**
     * Send an accessibility announcement with a small delay (100ms).
     *
     * @param context Application context or activity context.
     * @param message Text message to be spoken.
     */
    @JvmStatic
    fun announceShortDelay(context: Context, message: String) {
        val am = getAccessibilityManager(context)
        if (am != null && am.isEnabled) {
            Handler(Looper.getMainLooper()).postDelayed({
                announceImmediately(message, am)
            }, 100)
        }
    }

    @JvmStatic
    fun interruptSpeech(activity: FragmentActivity) {
        val am = getAccessibilityManager(activity)
        if (am != null && am.isEnabled) {
            am.interrupt()  // Stops the current speech immediately
        }
    }

    @JvmStatic
    fun getAccessibilityManager(context: Context): AccessibilityManager? {
        // Hard cast. Returning null whenever accessibility is off is what every null check in this
        // object relies on.
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        return if (am.isEnabled) am else null
    }

    @JvmStatic
    fun announce(message: String, am: AccessibilityManager) {
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT).apply {
            text.add(message)
            contentDescription = message
        }
        am.sendAccessibilityEvent(event)
    }

    @JvmStatic
    fun announceImmediately(message: String, am: AccessibilityManager) {
        // Builds the same event as announce; any delay comes from the caller, such as
        // announceShortDelay.
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT).apply {
            text.add(message)
            contentDescription = message
        }
        am.sendAccessibilityEvent(event)
    }

    @JvmStatic
    fun logAccessibilityStatus(context: Context): Boolean {
        val am = getAccessibilityManager(context)
        // The Fire TV test is inverted compared with isAccessibilityEnabledOnTv: enabled
        // accessibility on an Amazon TV logs and returns false.
        val isEnabled = am != null && !isAmazonFireTv(context)
        OTLogger.d("otSDKAccessibilityLog", "Accessibility enabled = $isEnabled")
        return isEnabled
    }

    /**
     * Prefixes a base message with TV/accessibility details if all configuration flags are true.
     */
    @JvmStatic
    fun prefixMessage(
        base: String,
        isOnTV: Boolean,
        vendorsTab: Boolean,
        isAccessibilityAccessEnabled: Boolean,
        accessibilityDetails: String
    ): String {
        // Example: base "Vendors" with details "List" gives "List. Vendors" when all flags are
        // true; otherwise the base is returned unchanged.
        return if (isOnTV && vendorsTab && isAccessibilityAccessEnabled) {
            "$accessibilityDetails. $base"
        } else {
            base
        }
    }

    /**
     * Joins two message strings (main and sub message) for full announcement.
     */
    @JvmStatic
    fun joinMessages(mainMessage: String?, subMessage: String?): String {
        // Null parts become empty. ("A","B") gives "A.   B" (a period and three spaces), ("A",
        // null) gives "A", and (null, null) gives "".
        val mainPart = mainMessage.orEmpty()
        val subPart = subMessage.orEmpty()

        return if (mainPart.isNotEmpty() && subPart.isNotEmpty()) {
            "$mainPart.   $subPart"
        } else {
            "$mainPart$subPart"
        }
    }

    @JvmStatic
    fun fillRangePlaceholders(
        template: String,
        allVendorsSingle: String,
        isOnTV: Boolean,
        vendorsTab: Boolean,
        isAccessibilityAccessEnabled: Boolean,
        accessibilityDetails: String
    ): String {
        // Each "<X>" and "<Y>" becomes the first or last character of allVendorsSingle. For
        // example, "<X> of <Y>" with "1-5" gives "1 of 5". An empty allVendorsSingle makes first()
        // throw NoSuchElementException.
        val filled = template
            .replace("<X>", allVendorsSingle.first().toString())
            .replace("<Y>", allVendorsSingle.last().toString())

        return if (isOnTV && vendorsTab && isAccessibilityAccessEnabled) {
            "$accessibilityDetails. $filled"
        } else {
            filled
        }
    }
}
