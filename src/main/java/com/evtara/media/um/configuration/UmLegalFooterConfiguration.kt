/*
 * Holds the legal footer's texts, logo image URL and two button labels; only leftText is not
 * localized.
 */
package com.evtara.media.um.configuration

data class UmLegalFooterConfiguration(
    val leftText: String,
    val rightText: UmLocalizedText,
    val logoImageUrl: String,
    val leftButtonText: UmLocalizedText,
    val rightButtonText: UmLocalizedText
)
