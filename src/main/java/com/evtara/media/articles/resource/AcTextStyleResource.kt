/*
 * Holds one text style key, BOOKMARKS_LOCATION, for view models to reference.
 */
package com.evtara.media.articles.resource

import com.dralanor.trikot.viewmodels.declarative.properties.VMDTextStyleResource

enum class AcTextStyleResource : VMDTextStyleResource {
    BOOKMARKS_LOCATION
}
