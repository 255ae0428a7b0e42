/*
 * Enumerates three sharing destinations, with no extra data per entry.
 */
package com.evtara.media.articles.bootstrap

public enum class AcSharingProvider {
    FACEBOOK,
    INSTAGRAM,
    WHATSAPP,
}
