package com.evtara.media.um.common

/**
 * Key name for an error message; readers must use this exact string.
 */
const val RESULT_ERROR_MESSAGE = "error_message"
