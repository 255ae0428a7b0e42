/*
 * Reads a whole stream into a string decoded as UTF-8, and the reader closes the stream afterward.
 */
package ca.zenvazo.news.util

import java.io.InputStream

import kotlin.jvm.JvmStatic

object FileUtils {
    @JvmStatic
    fun readFully(input: InputStream) = input.bufferedReader().use { reader -> reader.readText() }
}
