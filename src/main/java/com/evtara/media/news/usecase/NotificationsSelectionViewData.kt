/*
 * Holds notification choices; isAnyNotificationSelected is true if the default or national flag is
 * set or any local entry is enabled.
 */
package com.evtara.media.news.usecase

data class NotificationsSelectionViewData(
    val defaultOrNationalEnabled: Boolean,
    val localNotificationsSelection: List<LocalNotificationsSelectionViewData>
) {
    val isAnyNotificationSelected get() =
        localNotificationsSelection.any { it.enabled } || defaultOrNationalEnabled
}
