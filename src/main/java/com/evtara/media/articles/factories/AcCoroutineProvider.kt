/*
 * Supplies coroutine scopes that run on the main dispatcher's immediate variant. The getter builds
 * a new scope, supervisor job and exception handler on every read, so a caller must keep the scope
 * it got rather than reading the property again. The supervisor job keeps one child's failure from
 * cancelling its siblings, and uncaught failures are logged through AcLogger instead of crashing.
 */
package com.evtara.media.articles.factories

import com.evtara.media.articles.logger.AcLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Used to provide a CoroutineScope.
 */
object AcCoroutineProvider {
    val coroutineScope: CoroutineScope
        get() {
            val coroutineExceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(
                CoroutineExceptionHandler
            ) {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    AcLogger.e("AcCoroutineProvider", "CoroutineExceptionHandler got $exception", exception)
                }
            }

            return CoroutineScope(Dispatchers.Main.immediate + SupervisorJob() + coroutineExceptionHandler)
        }
}
