@file:JvmName("AndroidDateFormatterKt")

package com.dralanor.debugpanel.service

/**
 * Platform-specific function to create a date formatter.
 * 
 * On Android this uses Java's SimpleDateFormat.
 * 
 * @return A new instance of [DateFormatter] for the current platform
 */
internal fun createDateFormatter(): DateFormatter = AndroidDateFormatter()
