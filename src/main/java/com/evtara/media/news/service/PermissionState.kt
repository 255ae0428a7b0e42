/*
 * Records a permission as granted, denied, or not yet known.
 */
package com.evtara.media.news.service

enum class PermissionState {
    GRANTED,
    DENIED,
    UNKNOWN
}
