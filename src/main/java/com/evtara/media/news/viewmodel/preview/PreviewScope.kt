/*
 * Gives previews a coroutine scope on the immediate main dispatcher, and the getter creates a new
 * SupervisorJob on every read.
 */
package com.evtara.media.news.viewmodel.preview

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object PreviewScope : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main.immediate + SupervisorJob()
}
