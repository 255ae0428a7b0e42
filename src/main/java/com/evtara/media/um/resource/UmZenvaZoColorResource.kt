/*
 * Lists four color keys implementing UMColorResource, covering brand, link and text colors.
 */
package com.evtara.media.um.resource

enum class UmZenvaZoColorResource : UMColorResource {
    BRAND_COLOR,
    LINK_COLOR,
    MAIN_TEXT_COLOR,
    BRAND_TEXT_COLOR
}
