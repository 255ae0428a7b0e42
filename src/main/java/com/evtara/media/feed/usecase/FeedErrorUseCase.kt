/*
 * Turns a failure, which may be null, into a message for the user.
 */
package com.evtara.media.feed.usecase

public interface FeedErrorUseCase {
    public fun mapToErrorMessage(throwable: Throwable?): String
}
