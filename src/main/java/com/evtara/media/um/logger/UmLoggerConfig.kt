/*
 * Holds the global switch, off by default, that UmLogger checks before logging.
 */
package com.evtara.media.um.logger

object UmLoggerConfig {
    var isLoggingEnabled = false
}
