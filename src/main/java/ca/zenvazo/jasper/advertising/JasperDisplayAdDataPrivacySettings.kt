/*
 * Holds the non-personalized ads setting in two forms, a Boolean and a String, for consumers that
 * need either.
 */
package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI("Exposed by JasperDisplayAd")
public data class JasperDisplayAdDataPrivacySettings(
    val nonPersonalizedAdsSettingToBoolean: Boolean,
    val nonPersonalizedAdsSettingToString: String
)
