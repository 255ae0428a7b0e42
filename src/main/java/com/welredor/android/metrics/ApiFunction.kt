package com.welredor.android.metrics

/** The public calls whose use the SDK counts. */
enum class ApiFunction {
    ADD_REACTION_SEGMENTS,
    ADD_CONTEXTUAL_COHORTS,
    TRACK_EVENT,
    TRACK_PAGE,
    TRACK_VIDEO_VIEW,
    TRACK_AD_VIEW,
    SET_IDENTITY,
    CLEAR_PERSISTENT_DATA,
}
