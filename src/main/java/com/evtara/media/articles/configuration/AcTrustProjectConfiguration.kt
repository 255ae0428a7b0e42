package com.evtara.media.articles.configuration

/**
 * Trust project configuration
 * @property enabled if the trust project feature should be enabled or not
 * @property reportAnError report an error configuration
 * @property editorialStandardsUrl link for editorial standards
 * @property whyTrustUsUrl link for why you should trust us
 * @property label label configuration under the article headline with text and link to open
 */
data class AcTrustProjectConfiguration(
    val enabled: Boolean = false,
    val reportAnError: AcReportAnErrorConfiguration?=null,
    val editorialStandardsUrl: String?=null,
    val whyTrustUsUrl: String?=null,
    val label: AcLabelConfiguration?=null
)
