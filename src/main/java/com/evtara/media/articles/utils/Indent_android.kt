/*
 * Builds an indentation string of four tabs per level, so indent 2 gives eight tabs.
 */
package com.evtara.media.articles.utils

internal fun buildIndent(indent: Int): String {
    val tabCount = indent * 4
    return "\t".repeat(tabCount)
}
