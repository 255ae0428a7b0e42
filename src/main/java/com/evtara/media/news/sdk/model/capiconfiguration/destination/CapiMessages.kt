/*
 * Holds the about, terms-and-conditions and privacy-policy texts, each as a MultiLangText, for
 * kotlinx.serialization decoding.
 */
package com.evtara.media.news.sdk.model.capiconfiguration.destination

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any of the three keys is missing.
 */
@Serializable
data class CapiMessages(
    val about: MultiLangText,
    @SerialName("termsandconditions")
    val termsAndConditions: MultiLangText,
    @SerialName("privacypolicy")
    val privacyPolicy: MultiLangText

)
