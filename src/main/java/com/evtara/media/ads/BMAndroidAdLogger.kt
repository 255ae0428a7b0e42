/*
 * Writes SDK log messages to Android's Log, dropping any whose level compares greater than the
 * configured one and appending the stack trace when a throwable is given.
 */
package com.evtara.media.ads

import android.util.Log

@Suppress("Unused")
internal class BMAndroidAdLogger(private val logLevel: BMAdLogger.LogLevel = BMAdLogger.LogLevel.NONE): BMAdLogger {
  private fun BMAdLogger.LogLevel.toAndroidLogLevel(): Int = when (this) {
    BMAdLogger.LogLevel.NONE -> 0
    // 3 to 6 match Log.DEBUG, Log.INFO, Log.WARN and Log.ERROR.
    BMAdLogger.LogLevel.DEBUG -> 3
    BMAdLogger.LogLevel.INFO -> 4
    BMAdLogger.LogLevel.WARN -> 5
    BMAdLogger.LogLevel.ERROR -> 6
  }

  override fun log(type: BMAdLogger.LogLevel, tag: String, message: String, throwable: Throwable?) {
    if (type <= logLevel) {
      val throwableMessage = throwable?.let {
        Log.getStackTraceString(it)
      }
      val outputMessage = throwableMessage?.let {
        "$message\n$it"
      } ?: message
      Log.println(type.toAndroidLogLevel(), tag, outputMessage)
    }
  }

}
