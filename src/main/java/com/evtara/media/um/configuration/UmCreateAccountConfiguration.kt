/*
 * Holds the localized create-account texts, with a separate description for BDU linking.
 */
package com.evtara.media.um.configuration

data class UmCreateAccountConfiguration(
    val title: UmLocalizedText,
    val descriptionForBDULinking: UmLocalizedText,
    val description: UmLocalizedText,
    val linkText: UmLocalizedText,
)
