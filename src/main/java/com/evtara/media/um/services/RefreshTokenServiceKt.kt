/*
 * Decides whether an error is worth retrying: HTTP 400, 401, 403 and 404 are not; every other
 * error is.
 */
@file:JvmName("RefreshTokenServiceKt")

package com.evtara.media.um.services

import com.evtara.media.um.common.ZenvaZoError

fun ZenvaZoError.isRetryable(): Boolean {
    return when (this) {
        ZenvaZoError.HTTP_400,
        ZenvaZoError.HTTP_401,
        ZenvaZoError.HTTP_403,
        ZenvaZoError.HTTP_404,
            -> false
        else -> true
    }
}
