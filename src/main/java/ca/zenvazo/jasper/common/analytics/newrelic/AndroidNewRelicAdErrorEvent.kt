/*
 * Carries an ad error's optional numeric code and message for onAdErrorEvent to report.
 */
package ca.zenvazo.jasper.common.analytics.newrelic

data class AndroidNewRelicAdErrorEvent(
    val code: Int?,
    val message: String?,
)
