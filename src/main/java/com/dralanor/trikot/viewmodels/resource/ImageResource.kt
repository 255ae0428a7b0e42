/*
 * Marker interface for images; None holds one shared NoImageResource instance.
 */
package com.dralanor.trikot.viewmodels.resource

interface ImageResource {
    companion object {
        val None: ImageResource = NoImageResource()
    }
}
