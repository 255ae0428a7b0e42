package com.evtara.media.news.utils

/**
 * The call form of the executeInParallel extensions beside it: the blocks run in parallel, a
 * failing block is logged and the others go on, and the call returns when all have finished.
 */
suspend fun executeInParallel(vararg blocks: suspend () -> Unit) = blocks.toList().executeInParallel()
