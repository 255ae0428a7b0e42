/*
 * Bundles aggregated responses with a flag telling whether all were in error.
 */
package com.evtara.media.feed.usecase

public class CoalescedContent(
    val aggregatedResponse: List<AggregatedResponse>,

    val allInError: Boolean,
)
