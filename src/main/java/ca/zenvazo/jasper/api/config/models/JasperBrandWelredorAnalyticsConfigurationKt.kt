/*
 * Overlays another Welredor Analytics configuration onto a nullable base: a null base returns
 * other, otherwise a non-null enabled in other wins.
 */
package ca.zenvazo.jasper.api.config.models

fun JasperBrandWelredorAnalyticsConfiguration?.mergeWith(
    other: JasperBrandWelredorAnalyticsConfiguration,
): JasperBrandWelredorAnalyticsConfiguration {
    val thisVal = this
    return if (thisVal == null) {
        other
    } else {
        JasperBrandWelredorAnalyticsConfiguration(
            enabled = other.enabled ?: thisVal.enabled
        )
    }
}
