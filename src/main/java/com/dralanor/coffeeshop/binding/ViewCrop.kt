/*
 * Crop shapes for the crop binding adapter; only CIRCLE exists.
 */
package com.dralanor.coffeeshop.binding

enum class ViewCrop {
    CIRCLE
}
