package com.evtara.media.um.dtc.login.portal

import kotlinx.serialization.Serializable

/**
 * How the sign-in portal behaves for the screen that opens it.
 */
@Serializable
enum class DTCLoginPortalOptions {
    NAV_BACK_BUTTON,
    PERSIST_TOKEN,
    FORCE_PORTRAIT,
    BDU_LOGIN;

    companion object {
        fun default(): List<DTCLoginPortalOptions> = listOf(NAV_BACK_BUTTON, PERSIST_TOKEN)
    }
}
