/*
 * Throwable for a missing authenticated user, with a default message.
 */
package com.evtara.media.um.repository

class UserNotAuthenticatedException(message: String = "User not authenticated") : Throwable(message)
