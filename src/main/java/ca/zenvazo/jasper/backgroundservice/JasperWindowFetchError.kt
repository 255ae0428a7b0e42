/*
 * Throwable that carries a numeric code stored as a Short.
 */
package ca.zenvazo.jasper.backgroundservice

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
class JasperWindowFetchError(val code: Short) : Throwable()
