/*
 * Loads in-app rating view data in one suspending call rather than as a flow.
 */
package com.evtara.media.news.usecase

interface GetInAppRatingUseCase {

    suspend fun getInAppRating(): InAppRatingViewData

}
