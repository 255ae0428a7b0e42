package com.evtara.media.news.formatter

/**
 * Puts an HTML fragment in a whole document that scales to the device width, so a web view shows
 * it at its natural size.
 */
fun String.wrapInHtmlDocument(): String =
    "<!DOCTYPE html><html><head><meta charset=\"utf-8\">" +
        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>" +
        "<body>$this</body></html>"
