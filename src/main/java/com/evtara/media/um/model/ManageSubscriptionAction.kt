/*
 * Closed set of outcomes: a dialog with a KWordKey message, a native action, or none.
 */
package com.evtara.media.um.model

import com.dralanor.trikot.kword.KWordKey

sealed class ManageSubscriptionAction() {
    data class DialogAction(val message: KWordKey) : ManageSubscriptionAction()
    data object NativeAction : ManageSubscriptionAction()
    data object NoAction : ManageSubscriptionAction()
}
