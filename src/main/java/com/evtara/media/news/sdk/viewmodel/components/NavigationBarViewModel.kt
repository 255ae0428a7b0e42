/*
 * Read-only navigation bar contract: a streamed title, an optional image and the buttons on the
 * right side.
 */
package com.evtara.media.news.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ImageViewModel
import org.reactivestreams.Publisher

interface NavigationBarViewModel {

    val title: Publisher<String>
    val navigationBarImage: ImageViewModel?
    val rightButtons: List<NavigationBarButtonViewModel>

}
