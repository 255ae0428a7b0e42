/*
 * Declares app-rating operations: Rx Completable hooks for app start and for counted events, plus
 * calls that show the rating prompts.
 */
package ca.zenvazo.news.service

import io.reactivex.Completable

interface AppRatingService {
    fun onAppStarted(): Completable
    fun incrementOnEvent(shouldShowAppRating: Boolean): Completable
    fun showAppRating()
    fun showNativeAppRating()
}
