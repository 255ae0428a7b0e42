/*
 * Lowercase string identifiers, one per share destination, including email, print and a catch-all
 * other value.
 */
package com.evtara.media.articles.analytics.utilities

internal object AcShareConstants {
    const val SHARE_EMAIL = "email"
    const val SHARE_FACEBOOK = "facebook"
    const val SHARE_LINKED_IN = "linkedin"
    const val SHARE_MESSENGER = "messenger"
    const val SHARE_TWITTER = "twitter"
    const val SHARE_PINTEREST = "pinterest"
    const val SHARE_REDDIT = "reddit"
    const val SHARE_PRINT = "print"
    const val SHARE_OTHER = "other"
}
