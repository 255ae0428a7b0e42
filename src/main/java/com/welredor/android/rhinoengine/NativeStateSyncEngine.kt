/*
 * Adapts a QueryManager to the StateSyncEngine interface. create parses a project definition into
 * the manager, and start or updateUser builds the per-user state and runs an init pass followed by
 * an environment update. Later calls (updateData, updateSession, processEvents,
 * updateExternalState) run against the current UserState through runOperation. Every result passes
 * through applyResult, which replaces userState, reports errors and pushes the new query states
 * into statesSubject; queryStatesObservable exposes them paired with the active user id. The
 * state-changing overrides are @Synchronized on the instance, so they run one at a time.
 */
package com.welredor.android.rhinoengine

import android.util.Base64
import arrow.core.None
import arrow.core.Some
import arrow.core.none
import arrow.core.some
import com.welredor.android.engine.EngineTracker
import com.welredor.android.engine.WelredorOutOfMemoryException
import com.welredor.android.engine.StateSyncEngine
import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.cohorts
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.common.Logger
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.queries.PartialEnvironment
import com.welredor.queryengine.queries.ProjectDefinition
import com.welredor.queryengine.queries.QueryEffect
import com.welredor.queryengine.queries.QueryManager
import com.welredor.queryengine.queries.QueryStates
import com.welredor.queryengine.queries.UserState
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.ExtendedAlgebra
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import javax.inject.Inject
import javax.inject.Named
import kotlinx.serialization.json.Json
import unnamed.CoroutineErrors

@Suppress("TooManyFunctions")
class NativeStateSyncEngine @Inject constructor(
    moshi: Moshi,
    @Named("engineScheduler") private val engineScheduler: Scheduler,
    private val errorReporter: ErrorReporter,
    private val logger: Logger,
    private val engineTracker: EngineTracker? = null
) : StateSyncEngine {

    /**
     * These three fields hold the last inputs applied, so updateData can skip calls whose inputs
     * are equal to them.
     */
    private var thirdPartyData: Map<String, List<String>>? = null
    private var lookalikeData: LookalikeData? = null
    private var segments: Set<String>? = null
    /**
     * Set only through updateInternalState, and start throws while it is null.
     */
    private var internalState: QueryStates? = null
    /**
     * start creates this value, and each applyResult replaces it, so every operation builds on the
     * previous result; runOperation skips its block while it is null.
     */
    private var userState: UserState? = null
    private var queryManager: QueryManager? = null
    /**
     * Replayed by the init pass and by mergeMigratedStates, and emptied by updateUser.
     */
    private var eventsCache: List<Event> = emptyList()
    /**
     * Filled from the migration results of updateExternalState and consumed by
     * mergeMigratedStates.
     */
    private var migratedStates: Map<String, CRDTState> = emptyMap()

    private val eventsAdapter = moshi.adapter<List<Event>>(
        Types.newParameterizedType(List::class.java, Event::class.java)
    )
    private val stringMapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )
    private val anyAdapter = moshi.adapter(Any::class.java)
    private val environmentAdapter = moshi.adapter(Environment::class.java)

    /**
     * None while a session is being initialised, which blanks statesObservable and makes
     * isCurrentUser false.
     */
    private val userIdSubject = BehaviorSubject.createDefault(none<String>())
    private val statesSubject = BehaviorSubject.createDefault<QueryStates>(QueryStates.create(emptyMap()))
    /**
     * Passed to QueryManager.create together with encodeFunction, so the manager hashes with SHA-1
     * and encodes with Base64.
     */
    private val hashFunction: (ByteArray) -> ByteArray = { it.sha1() }
    private val encodeFunction: (ByteArray) -> String = { bytes: ByteArray -> bytes.encodeBase64() }
    /**
     * switchMap drops the previous user's subscription on every id change: None emits nothing, and
     * Some re-subscribes to statesSubject, which replays its latest value at once.
     * distinctUntilChanged then suppresses repeated (user, states) pairs.
     */
    private val statesObservable: Observable<Pair<String, QueryStates>> = userIdSubject.switchMap { userId ->
        when (userId) {
            None -> Observable.empty()
            is Some -> statesSubject
                .map { qs -> userId.value to qs }
                .distinctUntilChanged()
        }
    }

    private val propertyType: PropertyType = PropertyTypeImpl()

    override val queryStatesObservable: Observable<Pair<String, QueryStates>>
        get() = statesObservable

    override fun engineScheduler(): Scheduler = engineScheduler

    /**
     * Maps each state emission to the cohort list of the same user.
     */
    override fun querySegmentsObservable(): Observable<Pair<String, List<String>>> =
        queryStatesObservable.map { (userId, states) -> userId to states.cohorts() }

    @Synchronized
    override fun setEventsCache(cachedEvents: List<Event>) {
        eventsCache = cachedEvents
    }

    @Synchronized
    override fun create(script: String) {
        // A malformed definition throws here and leaves the current queryManager unchanged.
        val definition = Json.decodeFromString<ProjectDefinition>(script)
        queryManager = QueryManager.create(definition, propertyType, hashFunction, encodeFunction)
            .also {
                engineTracker?.trackCall("script", mapOf("js" to script))
            }
    }

    @Synchronized
    override fun close() {
        // Later operations then either throw "not initialized" or are skipped by runOperation.
        queryManager = null
    }

    @Synchronized
    override fun start(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        externalStateMap: String
    ) {
        logger.d { "JAVASCRIPT: updateScript(userId = $userId, sessionId = $sessionId)" }

        // The external map is decoded before the null checks, so a bad JSON string fails first.
        val externalStates = Json.decodeFromString<Map<String, CRDTState>>(externalStateMap)

        val qm = queryManager ?: throw IllegalStateException("Engine not initialized")
        val internalState = internalState ?: throw IllegalStateException("Internal state is null")
        // The default query effect reads the wall clock for its timestamps.
        val userState = UserState.create(internalState, externalStates, QueryEffect.createDefault { System.currentTimeMillis() })

        this.userState = userState

        initialiseSession(qm, userId, sessionId, thirdParty, segments, lookalike)

        logger.d { "JAVASCRIPT: updateScript($sessionId) end" }
    }

    @Synchronized
    override fun migrateViaCache(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        // No-op
    }

    @Synchronized
    override fun migrateDirect(legacyState: QueryStates) {
        // No-op
    }

    @Synchronized
    override fun updateData(
        userId: String,
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ) {
        // Calls for any other user are ignored, and so are all calls while initialiseSession has
        // the id set to None.
        if (!isCurrentUser(userId)) return

        // Inputs are compared by equality with the last applied values; an update runs only if at
        // least one of them differs.
        if (thirdParty != thirdPartyData || lookalike != lookalikeData || segments != this.segments) {
            this.thirdPartyData = thirdParty
            this.lookalikeData = lookalike
            this.segments = segments

            logger.d {
                "JAVASCRIPT: updateData(userId = $userId, segments = $segments"
            }

            // The tracker records the full Environment, while the manager receives only a
            // PartialEnvironment built from the same inputs.
            runOperation("updateData") { queryManager, userState ->
                engineTracker?.trackCall(
                    "updateEnvironment",
                    mapOf("environment" to environmentAdapter.toJson(fullEnvironment(thirdParty, lookalike, segments)))
                )
                queryManager.updateEnvironment(userState, partialEnvironment(thirdParty, lookalike, segments))
            }
        }
    }

    @Synchronized
    override fun updateSession(userId: String, sessionId: String) {
        if (!isCurrentUser(userId)) return

        logger.d { "JAVASCRIPT: updateSession" }

        runOperation("updateSession") { queryManager, userState ->
            engineTracker?.trackCall(
                "updateEnvironment",
                mapOf("environment" to environmentAdapter.toJson(Environment(sessionId)))
            )
            // A PartialEnvironment holding only the session id changes nothing but the session.
            queryManager.updateEnvironment(userState, PartialEnvironment(sessionId))
        }
    }

    @Synchronized
    override fun updateUser(
        userId: String,
        sessionId: String,
        externalQueryState: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        logger.d { "JAVASCRIPT: updateUser(userId = $userId, sessionId = $sessionId, segments = $segments)" }
        val qm = queryManager ?: throw IllegalStateException("Engine not initialized")
        // Clears the replayed events and the internal state first, then applies the external state
        // with evaluate = false, so no environment pass runs before initialiseSession does its
        // own.
        setEventsCache(emptyList())
        updateInternalState(QueryStates.create(emptyMap()))
        updateExternalState(externalQueryState, evaluate = false)

        initialiseSession(qm, userId, sessionId, thirdParty, segments, lookalike)

        logger.d {
            "JAVASCRIPT: updateUser($sessionId) end"
        }
    }

    @Synchronized
    override fun processEvents(events: List<Event>) {
        logger.d { "JAVASCRIPT: processEvents(${events.size})" }

        runOperation("processEvents") { queryManager, userState ->
            engineTracker?.trackCall("process", mapOf("events" to eventsAdapter.toJson(events)))
            // The manager's process call produces the next state from the current UserState and
            // the events.
            queryManager.process(userState, events)
        }
    }

    @Synchronized
    override fun updateInternalState(internal: QueryStates) {
        this.internalState = internal
    }

    @Synchronized
    override fun updateExternalState(externalState: String, evaluate: Boolean, userId: String, deviceId: String): String {
        logger.d { "JAVASCRIPT: updateExternalState($externalState)" }
        // Without a manager this throws; without a UserState it only reports an error and returns
        // "{}".
        val qm = this.queryManager ?: throw IllegalStateException("Engine not initialised.")
        val userState = this.userState
        return if (userState != null) {
            // The manager returns the new result and the migration results as a JSON string; that
            // string is both decoded into migratedStates and returned to the caller.
            val (result, migrationResults) = qm.updateExternalState(userState, externalState)
            engineTracker?.trackCall(
                "updateExternalState", mapOf("externalState" to externalState)
            )

            // The result is applied before evaluation because runOperation reads this.userState,
            // so the empty environment update below runs on the merged external state.
            applyResult("updateExternalState", result)

            if (evaluate) {
                runOperation("updateEnvironment (externalState)") { queryManager, userState ->
                    engineTracker?.trackCall(
                        "updateEnvironment",
                        mapOf("environment" to "{}")
                    )
                    queryManager.updateEnvironment(userState, PartialEnvironment())
                }
            }

            // If decoding fails, the result above has already been applied and published.
            migratedStates = Json.decodeFromString(migrationResults)
            migrationResults
        } else {
            errorReporter.report("QueryManager is null when attempting to updateExternalState", IllegalStateException("QueryManager is not initialised"))
            "{}"
        }
    }

    @Synchronized
    override fun mergeMigratedStates(): Pair<QueryStates, String> {
        val qm = queryManager ?: throw IllegalStateException("Engine not initialized")
        // Starts from empty internal states plus the migrated external states, then replays
        // eventsCache from scratch.
        val initialState = UserState.create(QueryStates.create(emptyMap()), migratedStates, QueryEffect.createDefault { System.currentTimeMillis() })
        val result = qm.process(initialState, eventsCache)

        // convert states to map
        val states = result.userState.internalStateMap.queries
            .map { (id, state) -> id to state.copy(state = CRDTState(ExtendedAlgebra.Null)) }
            .toMap()

        // Each query id maps to a single-entry map from checksum to state; for example, query "q1"
        // with checksum "c" becomes {"q1": {"c": state}}.
        val statesWithChecksum = result.userState.internalStateMap.queries
            .map { (id, state) -> id to mapOf(state.checksum to state.state) }
            .toMap()

        val statesWithChecksumJson = stringMapAdapter.toJson(statesWithChecksum)

        // Replaces userState with the merged result and publishes it before the returned pair is
        // built.
        applyResult("process", result)

        return QueryStates.create(states) to statesWithChecksumJson
    }

    /**
     * Each model id maps to {"1p": weights}, so a model "m" with weights w becomes {"m": {"1p":
     * w}}.
     */
    private fun lookalikeToMap(lookalike: LookalikeData): Map<String, Map<String, Any>> =
        lookalike.models
            .map { model -> model.id to mapOf("1p" to model.weights) }
            .toMap()

    /**
     * The block runs only when both the manager and the user state exist; its result is logged and
     * then applied.
     */
    private fun runOperation(operation: String, block: (QueryManager, UserState) -> QueryManager.Result) {
        queryManager?.let { qm ->
            userState?.let { us ->
                val result = block(qm, us).also {
                    logger.d { "Operation: $operation" }
                    logger.d { "result: $it"}
                }
                applyResult(operation, result)
            } ?: CoroutineErrors["User state is null"]
        } ?: CoroutineErrors["Query manager is null"]
    }

    private fun applyResult(operation: String, result: QueryManager.Result) {
        // userState is replaced first, so that the next operation starts from this result.
        userState = result.userState

        result.errors.forEach { error ->
            logger.e { "Got error ($operation): $error" }
        }

        // Each error is logged on its own, but the error reporter receives them once, joined by
        // newlines.
        if (result.errors.isNotEmpty()) {
            errorReporter.report(result.errors.joinToString("\n"))
        }

        statesSubject.onNext(result.userState.internalStateMap)

        engineTracker?.trackCall("state_change",
            mapOf("delta" to result.userState.internalStateMap.serialize()))
    }

    /**
     * A None id, or no value at all, makes this false for every user id.
     */
    private fun isCurrentUser(userId: String): Boolean = userIdSubject.value?.getOrNull() == userId

    @Synchronized
    override fun calculateDelta(queryState: QueryStates, lastSentState: QueryStates): String {
        logger.d { "JAVASCRIPT: calculateDelta($queryState, $lastSentState)" }

        try {
            // The delta is null when no manager exists; the tracker still records the call before
            // the exception below is thrown.
            val delta = queryManager?.calculateDelta(queryState, lastSentState)

            engineTracker?.trackCall("calculateDelta", mapOf(
                "stateMap" to queryState.serialize(),
                "lastSent" to lastSentState.serialize()
            ))

            return delta ?: throw IllegalStateException("Engine not initialised.")
        } catch (e: OutOfMemoryError) {
            // An OutOfMemoryError from the delta computation is rethrown as
            // WelredorOutOfMemoryException.
            throw WelredorOutOfMemoryException(e)
        }
    }

    private fun partialEnvironment(thirdParty: Map<String, List<String>>, lookalike: LookalikeData, segments: Set<String>): PartialEnvironment =
        PartialEnvironment(
            segments = buildThirdPartyMap(thirdParty, segments),
            lookalikeModelIds = lookalikeToMap(lookalike),
        )

    private fun fullEnvironment(thirdParty: Map<String, List<String>>, lookalike: LookalikeData, segments: Set<String>): Environment =
        Environment(
            segments = buildThirdPartyMap(thirdParty, segments),
            lookalikeModelIds = lookalikeToMap(lookalike),
        )

    /**
     * Each provider id maps to its segments, with every segment set to true. The first-party
     * segments are then stored under "1p" and overwrite any provider entry with that key. Inside
     * the lambda, the name segments refers to the provider's list; in put, it refers to the
     * parameter. For example, {"p": ["a"]} with {"b"} gives {"p": {"a": true}, "1p": {"b": true}}.
     */
    private fun buildThirdPartyMap(
        thirdParty: Map<String, List<String>>,
        segments: Set<String>
    ): Map<String, Map<String, Boolean>> =
        thirdParty.map { (pid, segments) ->
            pid to segments.map { it to true }.toMap()
        }.toMap().toMutableMap().apply {
            put("1p", segments.map { it to true }.toMap())
        }

    /**
     * Clears the user id and the states first, so observers see nothing and updateData or
     * updateSession calls are ignored until the final onNext. It then runs init with eventsCache,
     * keeps only the segments that name known queries, and applies the environment.
     */
    private fun initialiseSession(
        qm: QueryManager,
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        // Reset state
        this.userIdSubject.onNext(none())
        this.statesSubject.onNext(QueryStates.create(emptyMap()))

        runOperation("init") { queryManager: QueryManager, userState: UserState ->
                engineTracker?.trackCall("init", mapOf(
                    "internal_state" to userState.internalStateMap.serialize(),
                    "environment" to "{ \"sessionId\" : \"$sessionId\" }",
                    "event_history" to eventsAdapter.toJson(eventsCache))
                )
            qm.init(userState, sessionId, eventsCache)
        }

        thirdPartyData = thirdParty
        lookalikeData = lookalike

        // Update imported query ids
        val knownQueries = queryManager?.queryIds ?: emptySet()
        // Segments {"a", "x"} with known queries {"a", "b"} leave {"a"}.
        val importedQueries = segments intersect knownQueries
        this.segments = importedQueries

        // Update environment
        runOperation("updateEnvironment (init)") { queryManager: QueryManager, userState: UserState ->
            engineTracker?.trackCall(
                "updateEnvironment",
                mapOf("environment" to environmentAdapter.toJson(fullEnvironment(thirdParty, lookalike, importedQueries)))
            )
            queryManager.updateEnvironment(userState, partialEnvironment(thirdParty, lookalike, segments))
        }

        // Publishing the id last makes statesObservable subscribe to statesSubject and emit the
        // state produced by init and the environment update.
        userIdSubject.onNext(some(userId))
    }

}

/**
 * Returns the 20-byte SHA-1 digest of the array.
 */
private fun ByteArray.sha1(): ByteArray =
    MessageDigest.getInstance("SHA-1").let { digest ->
        digest.update(this)
        digest.digest()
    }

/**
 * Base64.DEFAULT wraps lines and adds a trailing newline, so a 20-byte digest encodes to 28
 * characters followed by "\n".
 */
private fun ByteArray.encodeBase64(): String =
    Base64.encode(this, Base64.DEFAULT).toString(StandardCharsets.UTF_8)
