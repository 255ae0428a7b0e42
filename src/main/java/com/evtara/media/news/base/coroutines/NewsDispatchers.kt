/*
 * Holds the coroutine dispatchers for IO and CPU-bound work as mutable vars, starting from
 * Dispatchers.IO and Dispatchers.Default, so any code can reassign them.
 */
package com.evtara.media.news.base.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.newSingleThreadContext

object NewsDispatchers {
  @OptIn(DelicateCoroutinesApi::class)
  var IO: CoroutineDispatcher = Dispatchers.IO
  var Default: CoroutineDispatcher = Dispatchers.Default
}
