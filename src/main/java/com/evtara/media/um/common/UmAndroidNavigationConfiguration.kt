/*
 * Process-wide, mutable holder of three screen classes, each null until assigned.
 */
package com.evtara.media.um.common

object UmAndroidNavigationConfiguration {
    var planSelectionClass: Class<*>? = null
    var planListClass: Class<*>? = null
    var grandPoolClass: Class<*>? = null
}
