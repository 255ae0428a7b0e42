package com.evtara.media.um.usecase.impl

/**
 * Where the e-mail step of the sign-in leads: the password step for a known address, the
 * account's creation for a new one.
 */
enum class DTCLoginPortalNextScreen {
    DTC_LOGIN, REGISTER
}
