/*
 * Supplies a coroutine scope on the main dispatcher's immediate variant, where a SupervisorJob
 * keeps one failing child from cancelling the others and the handler discards uncaught exceptions.
 */
package com.evtara.media.ads.internal

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

internal class BMAdScope : CoroutineScope {

    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    private val scopeContext = Dispatchers.Main.immediate + SupervisorJob() + exceptionHandler

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    override fun toString(): String {
        return "BMAdScope(coroutineContext=${coroutineContext})"
    }
}
