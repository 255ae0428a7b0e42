/*
 * Checks one content id, lists all saved ids and saves an id, each as a Publisher.
 */
package com.evtara.media.news.sdk.usecase

import org.reactivestreams.Publisher

interface OpenedContentUseCase {
    fun isOpened(contentId: String): Publisher<Boolean>
    fun openedContentIds(): Publisher<List<String>>
    fun save(contentId: String): Publisher<Any>
}
