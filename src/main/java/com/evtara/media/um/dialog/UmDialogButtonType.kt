/*
 * Dialog button roles: cancel, ordinary confirmation, or destructive confirmation.
 */
package com.evtara.media.um.dialog

enum class UmDialogButtonType {
    CANCEL,
    CONFIRM_NORMAL,
    CONFIRM_DESTRUCTIVE
}
