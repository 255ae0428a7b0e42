/*
 * Lists the failure kinds for loading a feed collection; UNKNOWN is the only one.
 */
package com.evtara.media.feed.usecase

enum class FeedCollectionError {
    UNKNOWN
}
