/*
 * Holds one text in English and French, which getTranslatedValue picks between.
 */
package com.evtara.media.um.configuration

data class UmLocalizedText(
    val en: String,
    val fr: String
)
