/*
 * Enumerates three permission kinds: notifications, APP_TRANSPORT_TRANSPARENCY and geolocation.
 */
package com.evtara.media.news.service

enum class PermissionType {
    NOTIFICATIONS,
    APP_TRANSPORT_TRANSPARENCY,
    GEOLOCATION
}
