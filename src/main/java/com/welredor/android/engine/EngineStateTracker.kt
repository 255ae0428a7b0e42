/*
 * Declares four callbacks for reporting engine state, each keyed by userId, and all but updateData
 * also take a sessionId. updateScript receives the fullest snapshot: script, per-key QueryState
 * map, cached and unprocessed events, third-party data, segments, lookalike data and a
 * cached-event limit. updateSession carries only events.
 */
package com.welredor.android.engine

import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.QueryState
import com.welredor.android.lookalike.api.model.LookalikeData

interface EngineStateTracker {
    fun updateScript(
        userId: String,
        sessionId: String,
        script: String,
        queryState: Map<String, QueryState>,
        cachedEvents: List<Event>,
        unprocessedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int
    )

    fun updateSession(
        userId: String,
        sessionId: String,
        events: List<Event>
    )

    fun updateUser(
        userId: String,
        sessionId: String,
        cachedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int
    )

    /**
     * Carries only user-level third-party, lookalike and segment data, with no session or events.
     */
    fun updateData(
        userId: String,
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    )
}
