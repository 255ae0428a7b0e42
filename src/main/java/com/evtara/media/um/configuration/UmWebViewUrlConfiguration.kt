/*
 * Groups three optional localized web view texts, each null unless supplied.
 */
package com.evtara.media.um.configuration

data class UmWebViewUrlConfiguration(
    val zenvazoAccount: UmLocalizedText? = null,
    val termsAndConditions: UmLocalizedText? = null,
    val privacyPolicy: UmLocalizedText? = null
)
