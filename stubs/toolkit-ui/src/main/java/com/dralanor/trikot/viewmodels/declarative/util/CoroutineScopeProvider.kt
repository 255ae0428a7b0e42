// Stand-in for the toolkit's coroutine scope provider: written from its callers in this project.
package com.dralanor.trikot.viewmodels.declarative.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object CoroutineScopeProvider {
    /** A scope on the main thread whose children fail alone. */
    fun provideMainWithSuperviserJob(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
