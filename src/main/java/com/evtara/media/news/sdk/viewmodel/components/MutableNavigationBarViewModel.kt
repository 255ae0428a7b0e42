/*
 * Settable navigation bar model whose defaults are no image, a title that never emits, and no
 * buttons.
 */
package com.evtara.media.news.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import org.reactivestreams.Publisher

class MutableNavigationBarViewModel : NavigationBarViewModel {

    override var navigationBarImage: ImageViewModel? = null
    override var title: Publisher<String> = PropertyFactory.never()
    /**
     * The list reference is fixed, so buttons are added to it in place rather than by reassigning
     * it.
     */
    override val rightButtons: MutableList<NavigationBarButtonViewModel> = mutableListOf()

}
