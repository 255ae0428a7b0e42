package com.evtara.media.um.viewmodel.common

import com.dralanor.trikot.viewmodels.ImageViewModel

/**
 * The screen's tool bar; it shows the brand logo when one is set.
 */
interface UmNavigationBarViewModel {
    var navigationBarImage: ImageViewModel?
}
