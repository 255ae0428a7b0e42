/*
 * A single execute action that takes no input and returns nothing.
 */
package com.evtara.media.news.service

interface NotificationService {
  fun execute()
}
