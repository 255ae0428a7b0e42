/*
 * Throwable signalling that an analytics SDK is unavailable; carries no message.
 */
package ca.zenvazo.jasper.analytics.versions

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI("Shared with the android module")
class JasperUnavailableAnalyticsSDK: Throwable()
