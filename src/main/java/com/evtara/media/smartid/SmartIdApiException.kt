/*
 * Throwable that carries the Smart ID API error code and message, both included in its message
 * text.
 */
package com.evtara.media.smartid

public class SmartIdApiException(
    val errorCode: String,
    val errorMessage: String,
    cause: Throwable? = null
) : Throwable(message = "Smart ID API Error. Code: $errorCode Message: $errorMessage", cause = cause)
