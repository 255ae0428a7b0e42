/*
 * Outcome of a file read: the text, or NotFound when absent.
 */
package com.evtara.media.news.sdk.storage

sealed class ReadFileResult {
    data class Value(val value: String) : ReadFileResult()
    object NotFound : ReadFileResult()
}
