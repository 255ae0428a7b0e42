/*
 * Lists seven image keys implementing PilotImageResource, covering logos, refresh states, a
 * chevron, an error icon and a thumbnail placeholder.
 */
package com.evtara.media.widget.viewmodel

import com.dralanor.pilot.components.PilotImageResource

enum class NewsWidgetImageResource : PilotImageResource {
    SMALL_BRAND_LOGO,
    BRAND_LOGO,
    REFRESH,
    REFRESH_ERROR,
    SMALL_RIGHT_CHEVRON_ICON,
    GENERIC_ERROR_ICON,
    THUMBNAIL_PLACEHOLDER,
}
