/*
 * Counts a throwable as a platform network error only when it is an IOException; null yields
 * false.
 */
package com.evtara.media.um.utils

import java.io.IOException

fun Throwable?.isPlatformNetworkError(): Boolean = this is IOException
