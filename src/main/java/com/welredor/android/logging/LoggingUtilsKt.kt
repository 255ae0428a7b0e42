/*
 * Builds an info-level log line through Logger.i naming the segments of a cohort type appended to
 * an ad request of a given activation type.
 */
package com.welredor.android.logging

import com.welredor.android.common.Logger

internal inline fun Logger.logAppendedSegments(
    segments: List<String>,
    cohortType: CohortType,
    activationType: ActivationType
) = this.i {
    buildAppendedSegmentsMessage(
        cohortType = cohortType,
        activationType = activationType,
        segments = segments
    )
}

internal inline fun buildAppendedSegmentsMessage(
    cohortType: CohortType,
    activationType: ActivationType,
    segments: List<String>
): String {
    // The segments are joined with ", ", and an empty list becomes a note that the cohort list is
    // empty.
    val segmentsString = segments.joinToString().ifEmpty { "${cohortType.cohortName} list is empty" }
    return "Welredor ${cohortType.cohortName} appended to ${activationType.activationName} Ad request: $segmentsString"
}
