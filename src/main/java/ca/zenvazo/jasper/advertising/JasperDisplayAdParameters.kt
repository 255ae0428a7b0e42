/*
 * Carries the ad unit and the optional key-value custom parameters for a display ad request.
 */
package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI(reason = "Exposed by JasperDisplayAd")
data class JasperDisplayAdParameters(
    val adUnit: String,
    val customParams: List<Pair<String, String>>?,
)
