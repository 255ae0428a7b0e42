/*
 * Declares three app-rating operations, each returning a Completable that signals completion or
 * error.
 */
package ca.zenvazo.news.domain.util;

import io.reactivex.Completable;

public interface AppRatingUtils {
    Completable incrementOnEvent(boolean favorite);

    Completable onAppStarted();

    Completable showAppRating();
}
