/*
 * Reads a saved string and saves a content id, each as a Reactive Streams Publisher.
 */
package com.evtara.media.news.sdk.usecase

import org.reactivestreams.Publisher

interface BreakingNewsUseCase {
    fun getSaved(): Publisher<String>
    fun save(contentId: String): Publisher<Any>
}
