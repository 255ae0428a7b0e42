/*
 * The fallback background service rejects every request with this error.
 */
package ca.zenvazo.jasper.backgroundservice

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
class JasperKeepAliveNotAvailableException: Throwable()
