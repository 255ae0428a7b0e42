@file:JvmName("DateFormatterKt")

package com.dralanor.debugpanel.service

/**
 * Shared instance of the platform-specific date formatter.
 * 
 * This instance is created once and used throughout the Debug Panel for date formatting
 * to ensure consistent behavior. It uses the platform-specific implementation automatically.
 * 
 * Usage example:
 * ```
 * val formattedDate = dateFormatter.format(timestamp)
 * ```
 */
private val defaultFormatter: DateFormatter = createDateFormatter()
/**
 * Always returns the one instance built at file initialization; createDateFormatter() is not
 * called per access.
 */
internal val dateFormatter: DateFormatter
    get() = defaultFormatter
