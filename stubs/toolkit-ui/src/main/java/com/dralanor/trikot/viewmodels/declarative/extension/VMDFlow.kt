// Stand-in for the toolkit's wrapped flow: written from its callers in this project.
package com.dralanor.trikot.viewmodels.declarative.extension

import kotlinx.coroutines.flow.Flow

/** A flow handed across the view model boundary, as is. */
class VMDFlow<T>(private val flow: Flow<T>) : Flow<T> by flow

fun <T> Flow<T>.wrap(): VMDFlow<T> = VMDFlow(this)
