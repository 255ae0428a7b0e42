/*
 * Builds a new tagged Logger that reuses the receiver's log writers but emits only Error severity
 * and above.
 */
package com.evtara.media.player.android.extensions

import co.touchlab.kermit.Logger
import co.touchlab.kermit.loggerConfigInit
import co.touchlab.kermit.Severity

fun Logger.playerLogger(tag: String): Logger =
    Logger(loggerConfigInit(*config.logWriterList.toTypedArray(), minSeverity = Severity.Error), tag)
