package com.dralanor.trikot.viewmodels.resource

actual interface ImageResource {
    actual companion object {
        /**
         * Created once, so every caller shares the same None instance.
         */
        actual val None: ImageResource = NoImageResource()
    }
}
