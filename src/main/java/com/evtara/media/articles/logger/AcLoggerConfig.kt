/*
 * Holds the global switch that AcLogger reads; logging starts disabled.
 */
package com.evtara.media.articles.logger

public object AcLoggerConfig {
    public var isLoggingEnabled: Boolean = false
}
