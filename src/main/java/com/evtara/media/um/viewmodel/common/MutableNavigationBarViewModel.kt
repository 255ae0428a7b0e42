/*
 * A navigation bar model whose image stays null until a caller sets it.
 */
package com.evtara.media.um.viewmodel.common

import com.dralanor.trikot.viewmodels.ImageViewModel

class MutableNavigationBarViewModel : UmNavigationBarViewModel {
    override var navigationBarImage: ImageViewModel? = null
}
