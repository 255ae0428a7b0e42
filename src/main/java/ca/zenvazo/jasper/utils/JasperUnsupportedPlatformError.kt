/*
 * A Throwable, not an Exception subclass, whose message is always "Not supported."
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
class JasperUnsupportedPlatformError : Throwable("Not supported.")
