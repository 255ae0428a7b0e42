/*
 * Holds the two log tags and the low-level writers used by LoggerImpl. log sends text to
 * android.util.Log and routes ASSERT to Log.wtf. getStackTraceString renders a throwable's printed
 * stack trace into a string.
 */
package com.welredor.android.common

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.sequences.flatMap
import kotlin.text.chunkedSequence
import kotlin.text.lineSequence

internal const val tag = "Welredor"
internal const val tagInternal = "Welredor-Internal"

internal fun log(tag: String, priority: Int, message: String) {
    // Under 4000 characters the text goes out as one entry. A 5000-character single line instead
    // becomes two entries of 4000 and 1000 characters.
    if (message.length < 4000) {
        if (priority == Log.ASSERT) {
            Log.wtf(tag, message)
        } else {
            Log.println(priority, tag, message)
        }
        return
    }

    // Split by line, then ensure each line can fit into Log's maximum length.
    message.lineSequence()
        .flatMap { it.chunkedSequence(4000) }
        .forEach {
            if (priority == Log.ASSERT) {
                Log.wtf(tag, it)
            } else {
                Log.println(priority, tag, it)
            }
        }
}

/**
 * The initial 256 is only the buffer's starting capacity, and the flush ensures all printed text
 * reaches the writer before it is read.
 */
internal fun getStackTraceString(e: Throwable): String {
    val sw = StringWriter(256)
    val pw = PrintWriter(sw, false)
    e.printStackTrace(pw)
    pw.flush()
    return sw.toString()
}
