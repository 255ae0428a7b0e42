/*
 * Reports a network error for an IOException or HttpResponseNoInternetConnectionException; a null
 * throwable yields false.
 */
package com.evtara.media.um.utils

import com.dralanor.trikot.http.exception.HttpResponseNoInternetConnectionException
import java.io.IOException

fun Throwable?.isNetworkError(): Boolean =
    this.isPlatformNetworkError() ||
        this is IOException ||
        this is HttpResponseNoInternetConnectionException
