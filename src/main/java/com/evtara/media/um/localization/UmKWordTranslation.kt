/*
 * Defines a set of string keys for localized text, each wrapped in a small value type that meets
 * the KWordKey contract by exposing the raw key as translationKey. The companion object builds one
 * shared instance per known key, so callers refer to text by constant instead of by a literal
 * string, while valueOf turns any other string into a key at run time. The type is a data class
 * over that single string, so a constant and a key rebuilt from the same string compare equal and
 * hash alike. Either can therefore stand in for the other in lookups or maps.
 */
package com.evtara.media.um.localization

import com.dralanor.trikot.kword.KWordKey

/**
 * Equality, hashCode, toString and copy all come from translationKey alone, since it is the only
 * constructor property. For example UmKWordTranslation("cancel_button") == CANCEL_BUTTON is true,
 * though the two are distinct objects, so === between them is false.
 */
data class UmKWordTranslation(
    override val translationKey: String,
) : KWordKey {
    /**
     * A getter with no backing field that returns translationKey unchanged on each read. It gives
     * the key text, not the Kotlin constant name: CANCEL_BUTTON.name is "cancel_button", and
     * LOGIN_BDU_PROVIDERS_SUB_TITLE.name is "login_bdu_providers_subTitle".
     */
    val name: String  get() = translationKey

    companion object {
        /**
         * Each constant name is its key in uppercase, with one exception noted below. Related keys
         * share a prefix such as accessibility_, create_password_, error_, login_, subscription_
         * or verification_email_, so constants with the same prefix sit together in this list.
         */
        val ACCESSIBILITY_BUTTON_DISABLED = UmKWordTranslation("accessibility_button_disabled")
        val ACCESSIBILITY_BUTTON_ENABLED = UmKWordTranslation("accessibility_button_enabled")
        val ACCESSIBILITY_DTC_LOGIN_SHOW_PASSWORD_BUTTON = UmKWordTranslation("accessibility_dtc_login_show_password_button")
        val ACCESSIBILITY_DTC_LOGIN_SIGN_IN_BUTTON = UmKWordTranslation("accessibility_dtc_login_sign_in_button")
        val ACCESSIBILITY_DTC_LOGIN_THROUGH_PROVIDER = UmKWordTranslation("accessibility_dtc_login_through_provider")
        val ACCESSIBILITY_DTC_LOGIN_TITLE = UmKWordTranslation("accessibility_dtc_login_title")
        val ACCESSIBILITY_LEGAL_FOOTER_COPYRIGHT = UmKWordTranslation("accessibility_legal_footer_copyright")
        val ACCOUNT_CONSOLIDATION_CONFIRMATION_DESCRIPTION = UmKWordTranslation("account_consolidation_confirmation_description")
        val ACCOUNT_CONSOLIDATION_CONFIRMATION_TITLE = UmKWordTranslation("account_consolidation_confirmation_title")
        val ACCOUNT_CONSOLIDATION_DESCRIPTION = UmKWordTranslation("account_consolidation_description")
        val ACCOUNT_CONSOLIDATION_PREVIOUS_PASSWORD_ERROR = UmKWordTranslation("account_consolidation_previous_password_error")
        val ACCOUNT_CONSOLIDATION_TITLE = UmKWordTranslation("account_consolidation_title")
        /**
         * This key and CLOSE_BUTTON, CONTINUE_BUTTON and CREATE_BUTTON carry no group prefix. Each
         * is one shared instance, so a change to its key string reaches every place that
         * references the constant.
         */
        val CANCEL_BUTTON = UmKWordTranslation("cancel_button")
        val CLOSE_BUTTON = UmKWordTranslation("close_button")
        val CONTINUE_BUTTON = UmKWordTranslation("continue_button")
        val CREATE_ACCOUNT_AGREEMENT_TEXT = UmKWordTranslation("create_account_agreement_text")
        val CREATE_ACCOUNT_EMAIL_EXIST_ERROR = UmKWordTranslation("create_account_email_exist_error")
        val CREATE_ACCOUNT_PRIVACY_POLICY_FULL = UmKWordTranslation("create_account_privacy_policy_full")
        val CREATE_ACCOUNT_PRIVACY_POLICY_LINK = UmKWordTranslation("create_account_privacy_policy_link")
        val CREATE_ACCOUNT_SIGNIN_BUTTON_FULL = UmKWordTranslation("create_account_signin_button_full")
        val CREATE_ACCOUNT_SIGNIN_BUTTON_LINK = UmKWordTranslation("create_account_signin_button_link")
        val CREATE_ACCOUNT_SUBTITLE_LABEL = UmKWordTranslation("create_account_subtitle_label")
        val CREATE_ACCOUNT_TERMS_AND_CONDITIONS_FULL = UmKWordTranslation("create_account_terms_and_conditions_full")
        val CREATE_ACCOUNT_TERMS_AND_CONDITIONS_LINK = UmKWordTranslation("create_account_terms_and_conditions_link")
        val CREATE_ACCOUNT_TITLE_LABEL = UmKWordTranslation("create_account_title_label")
        val CREATE_BUTTON = UmKWordTranslation("create_button")
        val CREATE_PASSWORD_INSTRUCTIONS_LABEL = UmKWordTranslation("create_password_instructions_label")
        val CREATE_PASSWORD_PASSWORD_LABEL = UmKWordTranslation("create_password_password_label")
        val CREATE_PASSWORD_PHONE_LABEL = UmKWordTranslation("create_password_phone_label")
        /**
         * Keys ending in _EMPHASIS and _FULL come in pairs with the same stem, as do _FULL and
         * _LINK under CREATE_ACCOUNT and _LONG and _SHORT under ERROR. Each member of a pair is a
         * separate key with its own text, and equals treats the two as different.
         */
        val CREATE_PASSWORD_RULE_NUMBER_LABEL_EMPHASIS = UmKWordTranslation("create_password_rule_number_label_emphasis")
        val CREATE_PASSWORD_RULE_NUMBER_LABEL_FULL = UmKWordTranslation("create_password_rule_number_label_full")
        val CREATE_PASSWORD_RULE_RANGE_LABEL_EMPHASIS = UmKWordTranslation("create_password_rule_range_label_emphasis")
        val CREATE_PASSWORD_RULE_RANGE_LABEL_FULL = UmKWordTranslation("create_password_rule_range_label_full")
        val CREATE_PASSWORD_RULE_SPECIAL_LABEL_EMPHASIS = UmKWordTranslation("create_password_rule_special_label_emphasis")
        val CREATE_PASSWORD_RULE_SPECIAL_LABEL_FULL = UmKWordTranslation("create_password_rule_special_label_full")
        val CREATE_PASSWORD_RULE_UPPERCASE_LABEL_EMPHASIS = UmKWordTranslation("create_password_rule_uppercase_label_emphasis")
        val CREATE_PASSWORD_RULE_UPPERCASE_LABEL_FULL = UmKWordTranslation("create_password_rule_uppercase_label_full")
        val CREATE_PASSWORD_SUBTITLE_LABEL = UmKWordTranslation("create_password_subtitle_label")
        val CREATE_PASSWORD_TITLE_LABEL = UmKWordTranslation("create_password_title_label")
        val ERROR_FIRST_NAME = UmKWordTranslation("error_first_name")
        val ERROR_GENERIC_MESSAGE_LONG = UmKWordTranslation("error_generic_message_long")
        val ERROR_GENERIC_MESSAGE_SHORT = UmKWordTranslation("error_generic_message_short")
        val ERROR_GENERIC_TITLE = UmKWordTranslation("error_generic_title")
        val ERROR_LAST_NAME = UmKWordTranslation("error_last_name")
        val ERROR_NOT_LOGGED_IN_MESSAGE_LONG = UmKWordTranslation("error_not_logged_in_message_long")
        val ERROR_NOT_LOGGED_IN_MESSAGE_SHORT = UmKWordTranslation("error_not_logged_in_message_short")
        val ERROR_NO_INTERNET_MESSAGE_LONG = UmKWordTranslation("error_no_internet_message_long")
        val ERROR_NO_INTERNET_MESSAGE_SHORT = UmKWordTranslation("error_no_internet_message_short")
        val ERROR_NO_INTERNET_TITLE = UmKWordTranslation("error_no_internet_title")
        val ERROR_PHONE_NUMBER = UmKWordTranslation("error_phone_number")
        val ERROR_RESET_PASSWORD_EMAIL_NOT_FOUND = UmKWordTranslation("error_reset_password_email_not_found")
        val LOGIN_BDU_PROVIDERS_MY_ACCOUNT = UmKWordTranslation("login_bdu_providers_my_account")
        val LOGIN_BDU_PROVIDERS_SEARCH_PLACEHOLDER = UmKWordTranslation("login_bdu_providers_search_placeholder")
        /**
         * This key is in mixed case, so it cannot be rebuilt by lowercasing the constant name.
         * Equality is a plain, case-sensitive string comparison, so "login_bdu_providers_subtitle"
         * would produce a different key that is not equal to this one.
         */
        val LOGIN_BDU_PROVIDERS_SUB_TITLE = UmKWordTranslation("login_bdu_providers_subTitle")
        val LOGIN_BDU_PROVIDERS_TITLE = UmKWordTranslation("login_bdu_providers_title")
        val LOGIN_BUTTON = UmKWordTranslation("login_button")
        val LOGIN_BUTTON_ERROR = UmKWordTranslation("login_button_error")
        val LOGIN_DIVIDER = UmKWordTranslation("login_divider")
        val LOGIN_DTC_ERROR_PASSWORD = UmKWordTranslation("login_dtc_error_password")
        val LOGIN_DTC_PORTAL_SUBTITLE = UmKWordTranslation("login_dtc_portal_subtitle")
        val LOGIN_DTC_PORTAL_TITLE = UmKWordTranslation("login_dtc_portal_title")
        val LOGIN_DTC_SUBTITLE = UmKWordTranslation("login_dtc_subtitle")
        val LOGIN_DTC_TITLE = UmKWordTranslation("login_dtc_title")
        val LOGIN_EMAIL_LABEL = UmKWordTranslation("login_email_label")
        val LOGIN_EMAIL_PLACEHOLDER = UmKWordTranslation("login_email_placeholder")
        val LOGIN_FORGOT_PASSWORD_BUTTON = UmKWordTranslation("login_forgot_password_button")
        val LOGIN_PASSWORD_LABEL = UmKWordTranslation("login_password_label")
        val LOGIN_PASSWORD_PLACEHOLDER = UmKWordTranslation("login_password_placeholder")
        val LOGIN_PORTAL_BDU_FIRST_LABEL = UmKWordTranslation("login_portal_bdu_first_label")
        val LOGIN_PORTAL_BDU_SECOND_LABEL = UmKWordTranslation("login_portal_bdu_second_label")
        val LOGIN_PORTAL_DTC_FIRST_LABEL = UmKWordTranslation("login_portal_dtc_first_label")
        val LOGIN_PORTAL_DTC_SECOND_LABEL = UmKWordTranslation("login_portal_dtc_second_label")
        val LOGIN_PORTAL_SUBSCRIBE_LABEL = UmKWordTranslation("login_portal_subscribe_label")
        val LOGIN_PORTAL_SUBSCRIBE_LABEL_ACTION = UmKWordTranslation("login_portal_subscribe_label_action")
        val LOGIN_PORTAL_SUBTITLE = UmKWordTranslation("login_portal_subtitle")
        val LOGIN_PORTAL_TITLE = UmKWordTranslation("login_portal_title")
        val PASSWORD_RESET_COMPLETED = UmKWordTranslation("password_reset_completed")
        val PASSWORD_RESET_MESSAGE = UmKWordTranslation("password_reset_message")
        val PASSWORD_RESET_RESEND_EMAIL = UmKWordTranslation("password_reset_resend_email")
        val PASSWORD_RESET_SEND_EMAIL = UmKWordTranslation("password_reset_send_email")
        val PASSWORD_RESET_TITLE = UmKWordTranslation("password_reset_title")
        val PASSWORD_RULE_FULFILLED = UmKWordTranslation("password_rule_fulfilled")
        val PASSWORD_RULE_UNFULFILLED = UmKWordTranslation("password_rule_unfulfilled")
        val PREVIOUS_PASSWORD_ERROR = UmKWordTranslation("previous_password_error")
        val RETRY_BUTTON = UmKWordTranslation("retry_button")
        val SUBSCRIPTION_6_MONTH = UmKWordTranslation("subscription_6_month")
        val SUBSCRIPTION_BDU_NONE = UmKWordTranslation("subscription_bdu_none")
        val SUBSCRIPTION_DAY = UmKWordTranslation("subscription_day")
        val SUBSCRIPTION_DTC_NONE = UmKWordTranslation("subscription_dtc_none")
        val SUBSCRIPTION_INFINITE = UmKWordTranslation("subscription_infinite")
        val SUBSCRIPTION_MANAGE_BDU_MESSAGE = UmKWordTranslation("subscription_manage_bdu_message")
        val SUBSCRIPTION_MANAGE_ON_APP_STORE_MESSAGE = UmKWordTranslation("subscription_manage_on_app_store_message")
        val SUBSCRIPTION_MANAGE_ON_PLAY_STORE_MESSAGE = UmKWordTranslation("subscription_manage_on_play_store_message")
        val SUBSCRIPTION_MANAGE_ON_WEB_MESSAGE = UmKWordTranslation("subscription_manage_on_web_message")
        val SUBSCRIPTION_MONTH = UmKWordTranslation("subscription_month")
        val SUBSCRIPTION_UNKNOWN = UmKWordTranslation("subscription_unknown")
        val VERIFICATION_EMAIL_ERROR_INVALID = UmKWordTranslation("verification_email_error_invalid")
        val VERIFICATION_EMAIL_ERROR_TOO_EARLY = UmKWordTranslation("verification_email_error_too_early")
        val VERIFICATION_EMAIL_ERROR_TOO_MANY_ATTEMPT = UmKWordTranslation("verification_email_error_too_many_attempt")
        val VERIFICATION_EMAIL_RESEND_BUTTON = UmKWordTranslation("verification_email_resend_button")
        val VERIFICATION_EMAIL_SUBTITLE = UmKWordTranslation("verification_email_subtitle")
        val VERIFICATION_EMAIL_SUCCESS_SUBTITLE = UmKWordTranslation("verification_email_success_subtitle")
        val VERIFICATION_EMAIL_SUCCESS_TITLE = UmKWordTranslation("verification_email_success_title")
        val VERIFICATION_EMAIL_TITLE = UmKWordTranslation("verification_email_title")
        val VERIFICATION_EMAIL_VERIFY_BUTTON = UmKWordTranslation("verification_email_verify_button")
        val VERIFICATION_EMAIL_VERIFY_LABEL = UmKWordTranslation("verification_email_verify_label")

        /**
         * Always builds a fresh instance from the given string rather than looking one up among
         * the constants, so it never fails. An unknown or empty key yields a usable KWordKey,
         * unlike an enum valueOf, which throws. The result still equals the constant with the same
         * key, e.g. valueOf("retry_button") == RETRY_BUTTON. It is typed as KWordKey, so a caller
         * needs a cast to reach name.
         */
        fun valueOf(translationKey: String): KWordKey = UmKWordTranslation(translationKey)
    }
}
