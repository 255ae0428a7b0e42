/*
 * Serializable switches for the DTC login screen.
 */
package com.evtara.media.um.dtc.login

import kotlinx.serialization.Serializable

@Serializable
enum class DTCLoginOptions {
    NAV_BACK_BUTTON,
    CANCEL_BUTTON,
    SUBSCRIBE_TEXT,
    FORCE_PORTRAIT,
    BDU_LOGIN,
    PERSIST_TOKEN;

    companion object {
        /**
         * Enables every option except FORCE_PORTRAIT and BDU_LOGIN.
         */
        fun default() = listOf(
            NAV_BACK_BUTTON,
            CANCEL_BUTTON,
            SUBSCRIBE_TEXT,
            PERSIST_TOKEN,
        )
    }
}
