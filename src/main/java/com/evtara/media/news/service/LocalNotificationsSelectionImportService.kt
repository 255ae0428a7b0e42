/*
 * Returns the imported local notification selections as a list of strings.
 */
package com.evtara.media.news.service

interface LocalNotificationsSelectionImportService {
  fun importLocalNotificationsSelections(): List<String>
}
