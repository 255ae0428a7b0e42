/*
 * Throwable that records which JasperAnalyticsVersions value is unsupported.
 */
package ca.zenvazo.jasper.analytics.versions

class UnsupportedAnalyticsVersion(val analytic: JasperAnalyticsVersions): Throwable()
