package com.evtara.media.um.dtc.emailverification

/**
 * What the e-mail verification contents ask of their controller.
 */
interface UmEmailVerificationViewModelListener {
    fun navigateToWebUrl(url: String)

    /**
     * Goes on once the e-mail is verified.
     */
    fun proceed()
}
