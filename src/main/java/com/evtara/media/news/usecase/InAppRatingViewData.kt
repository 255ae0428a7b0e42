/*
 * Closed set of exactly three in-app rating outcomes: None, Native or Custom.
 */
package com.evtara.media.news.usecase

sealed interface InAppRatingViewData {
    data object None : InAppRatingViewData
    data object Native : InAppRatingViewData
    data object Custom : InAppRatingViewData
}
