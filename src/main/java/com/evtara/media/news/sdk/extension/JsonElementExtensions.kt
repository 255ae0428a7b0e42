/*
 * Pretty-prints a JSON element by scanning its compact toString() text and adding newlines and
 * two-space indents around brackets and commas that fall outside quoted strings.
 */
package com.evtara.media.news.sdk.extension

import kotlinx.serialization.json.JsonElement

fun JsonElement.toPrettyJsonString(): String {
    // Clamping to zero keeps repeat from throwing if closers ever outnumber openers.
    fun StringBuilder.appendLineWithIndent(indent: Int) = append("\n" + "  ".repeat(indent.coerceAtLeast(0)))

    val jsonString = toString()
    val builder = StringBuilder(jsonString.length)
    var indent = 0
    var inQuotes = false

    for (char in jsonString) {
        // Characters inside string literals are copied as-is
        inQuotes = if (char == '\"') !inQuotes else inQuotes
        if (inQuotes) {
            builder.append(char)
        } else {
            when (char) {
                ')', ']', '}' -> {
                    // The indent is lowered before the newline, so in {"a":1} the closing } ends
                    // up alone on a line at the same depth as its opener.
                    builder.appendLineWithIndent(--indent)
                    builder.append(char)
                }

                ':' -> {
                    builder.append(" : ")
                }

                '(', '[', '{', ',' -> {
                    builder.append(char)
                    if (char != ',') indent++
                    builder.appendLineWithIndent(indent)
                }

                else -> {
                    builder.append(char)
                }
            }
        }
    }
    return builder.toString()
}
