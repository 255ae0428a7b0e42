package com.evtara.media.um.dtc.login

/**
 * The sign-in step a failure happened on.
 */
enum class ExceptionScreen {
    EMAIL_SCREEN,
    PASSWORD_SCREEN,
}
