/*
 * Collects fixed lowercase strings for analytics screen titles, sections, email actions and one
 * event, so every caller sends identical wording.
 */
package com.evtara.media.um.constant

/**
 * Each const val is a compile-time constant inlined at its use sites, so changing a value means
 * recompiling the code that reads it.
 */
object UmAnalyticsConst {
    const val TITLE_PART_SIGN_IN = "sign in"
    const val TITLE_PART_SELECT_PROVIDER = "select provider"
    const val TITLE_PART_SELECT_TYPE = "select type"
    const val TITLE_PART_CREATE_ACCOUNT = "create account"
    const val TITLE_PART_ACCOUNT_CONSOLIDATION = "account consolidation"
    const val TITLE_PART_ACCOUNT_CONSOLIDATION_CONFIRMATION = "account consolidation confirmation"
    const val TITLE_PART_PHONE_NUMBER = "phone number"
    const val TITLE_PART_EMAIL = "email"
    const val TITLE_PART_EMAIL_VALIDATION = "email verification"
    const val TITLE_PART_FAIL_EMAIL_VALIDATION = "failed email verification"
    const val TITLE_PART_SUCCESS_EMAIL_VALIDATION = "successful email verification"
    const val TITLE_PART_PASSWORD = "password"
    const val TITLE_PART_BDU = "bdu"
    const val TITLE_PART_DTC = "dtc"
    const val TITLE_PART_FORGET_PASSWORD = "forget password"
    const val TITLE_PART_ERROR = "error"
    const val SECTION_MODAL = "modal"
    /**
     * Equal in value to TITLE_PART_SIGN_IN; comparing by string alone cannot tell a section from a
     * title part.
     */
    const val SECTION_SIGN_IN = "sign in"
    const val SECTION_SIGN_UP = "sign up"
    const val ACTION_EMAIL_CONTINUE = "continue"
    const val ACTION_EMAIL_VERIFY = "verify"
    const val ACTION_EMAIL_RESEND_CODE = "resend code"
    const val EVENT_RESET_PASSWORD_CONFIRMATION_EMAIL = "send reset password email"
}
