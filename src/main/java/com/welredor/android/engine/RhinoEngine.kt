/*
 * Hosts a JavaScript script in Rhino and keeps the script's query states in Rx subjects.
 * updateScript builds a fresh context and scope, evaluates the script, then calls startEngine,
 * which filters state by the script's query_ids(), calls init, process_events and
 * update_environment, and finally publishes the user id. The script reports back through a global
 * SDK object: state_change deltas are merged into queryStateSubject, and errors go to the
 * ErrorReporter. queryStatesObservable only emits while a user id is set. Every method except
 * updateScript throws IllegalStateException until updateScript has stored an engine.
 */
package com.welredor.android.engine

import androidx.annotation.Keep
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.getOrElse
import arrow.core.toOption
import com.welredor.android.common.Logger
import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.QueryState
import com.welredor.android.engine.model.segments
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.lookalike.api.model.LookalikeData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import java.util.concurrent.Executors
import kotlin.math.max
import org.mozilla.javascript.Context
import org.mozilla.javascript.ScriptableObject

/**
 * JavaScript engine which uses an implementation of Javascript in Java (Rhino).
 * ex. interacts with JavaScript via method, evaluating strings
 */
internal class RhinoEngine(
    moshi: Moshi,
    errorReporter: ErrorReporter,
    logger: Logger,
    engineTracker: EngineTracker?
) : Engine {

    @Keep
    interface EngineCallbackInterface {
        /**
         * Receives a JSON object mapping query ids to QueryState; the engine merges it into the
         * current states rather than replacing them.
         */
        @Throws(IOException::class)
        fun state_change(updatedQueries: String)
        fun errors(errors: String)
    }

    /**
     * Null until updateScript completes and again after close; the other public operations throw
     * while it is null.
     */
    private var engine: JsEngine? = null
    private val errorReporter: ErrorReporter
    private val logger: Logger
    private val engineTracker: EngineTracker?

    private var lastTpd: Map<String, List<String>>? = null
    /**
     * Together with lastTpd, these hold the last data sent through update_environment so
     * updateData can skip an identical call.
     */
    private var lastLookalike: LookalikeData? = null
    private var lastSegments: Set<String>? = null

    /**
     * These adapters turn models into JSON text that is spliced into JavaScript calls;
     * queryStatesAdapter also parses state_change payloads.
     */
    private val environmentAdapter: JsonAdapter<Environment>
    private val eventListAdapter: JsonAdapter<List<Event>>
    private val queryStatesAdapter: JsonAdapter<Map<String, QueryState>>

    /**
     * Holds the current user, or None while startEngine is resetting state.
     */
    private val userIdSubject: BehaviorSubject<Option<String>>

    /**
     * Holds the merged query states; as a BehaviorSubject it always has a current value, which
     * state_change reads before merging.
     */
    private val queryStateSubject: BehaviorSubject<Map<String, QueryState>>
    private val queryStatesObservable: Observable<Pair<String, Map<String, QueryState>>>

    init {
        this.errorReporter = errorReporter
        this.logger = logger
        this.engineTracker = engineTracker

        environmentAdapter = moshi.adapter(Environment::class.java)
        moshi.adapter(String::class.java)
        eventListAdapter = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Event::class.java
            )
        )

        queryStatesAdapter = moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java, QueryState::class.java
            )
        )

        userIdSubject = BehaviorSubject.createDefault(Option.empty())

        queryStateSubject = BehaviorSubject.createDefault(emptyMap())
        // switchMap drops the inner stream whenever the user changes. While the user is None
        // nothing is emitted. With Some, each state map is paired with the user id, and
        // distinctUntilChanged suppresses equal consecutive pairs.
        queryStatesObservable = userIdSubject
            .switchMap { maybeUserId ->
                when (maybeUserId) {
                    is None -> Observable.empty<Pair<String, Map<String, QueryState>>>()
                    is Some -> queryStateSubject.map { maybeUserId.t to it }
                        .distinctUntilChanged()
                }
            }
    }

    override fun getQueryStatesObservable(): Observable<Pair<String, Map<String, QueryState>>> = queryStatesObservable

    override fun querySegmentsObservable(): Observable<Pair<String, List<Int>>> {
        // Keeps the user id and replaces the state map with the result of its segments()
        // extension.
        return getQueryStatesObservable().map { (userId, states) -> userId to states.segments() }
    }

    /**
     * Created on first use, this wraps a single-thread executor. Rhino binds a context to the
     * thread that entered it, so work run here stays on one thread.
     */
    private val scheduler by lazy {
        Schedulers.from(Executors.newSingleThreadExecutor { Thread(it) })
    }

    override fun engineScheduler(): Scheduler = scheduler

    @Synchronized
    override fun close() {
        // Context.exit is only called when an engine exists, pairing it with the Context.enter in
        // createEngine.
        if (engine != null) {
            Context.exit()
        }
        engine = null
    }

    @Suppress("LongParameterList")
    @Synchronized
    override fun updateScript(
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
    ) {
        logger.d {
            "JAVASCRIPT: updateScript(" +
                "userId = $userId, " +
                "sessionId = $sessionId, " +
                "cachedEvents = ${cachedEvents.size}, " +
                "unprocessedEvents = ${unprocessedEvents.size}, " +
                "maxCachedEvents = $maxCachedEvents" +
                ")"
        }

        // A new context and scope are built on every call, so globals from an earlier script do
        // not carry over. The script must be evaluated before startEngine because query_ids, init
        // and the other functions come from it.
        val engine = createEngine()
        engine.context.evaluateString(engine.scope, script, "<script>", 1, null)

        engineTracker?.trackCall("script", mapOf("js" to script))

        startEngine(
            engine = engine,
            userId = userId,
            sessionId = sessionId,
            queryState = queryState,
            cachedEvents = cachedEvents,
            unprocessedEvents = unprocessedEvents,
            thirdParty = thirdParty,
            segments = segments,
            lookalike = lookalike,
            maxCachedEvents = maxCachedEvents
        )

        // The engine is stored only after startEngine returns, so if evaluation or initialization
        // throws, the field keeps its previous value.
        this.engine = engine

        logger.d { "JAVASCRIPT: updateScript($sessionId) end" }
    }

    @Synchronized
    override fun updateSession(userId: String, sessionId: String, events: List<Event>) {
        // A call for a user other than the current one is dropped silently. So is a call made
        // while the user is None during a reset.
        if (!isUserId(userId)) return
        logger.d { "JAVASCRIPT: updateSession" }

        val engine = engine ?: throw IllegalStateException("Engine not initialized")

        processEvents(engine, events)
        // The session environment is sent after the events have been processed.
        updateEnvironment(engine, Environment(sessionId))
    }

    @Synchronized
    override fun updateData(
        userId: String,
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ) {
        if (!isUserId(userId)) return

        // Skip when nothing changed since the last update
        if (thirdParty == lastTpd && lookalike == lastLookalike && segments == lastSegments) return

        lastTpd = thirdParty
        lastLookalike = lookalike
        lastSegments = segments

        logger.d {
            "JAVASCRIPT: updateData(" +
                "userId = $userId, " +
                "segments = $segments"
        }

        // Only third-party, lookalike and segment data are sent here; the session id is not part
        // of this environment.
        val engine = engine ?: throw IllegalStateException("Engine not initialized")
        updateEnvironment(
            engine,
            mapDataToEnvironment(
                thirdParty,
                lookalike,
                segments
            )
        )
    }

    /**
     * This reuses the already evaluated script without re-running it. Query states start empty and
     * there are no unprocessed events, so the new user's state is rebuilt from cachedEvents alone.
     * There is no isUserId check, because this call is what switches the user.
     */
    @Synchronized
    override fun updateUser(
        userId: String,
        sessionId: String,
        cachedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int
    ) {
        logger.d {
            "JAVASCRIPT: updateUser(" +
                "userId = $userId, " +
                "sessionId = $sessionId, " +
                "segments = $segments" +
                ")"
        }
        val engine = engine ?: throw IllegalStateException("Engine not initialized")

        startEngine(
            engine = engine,
            userId = userId,
            sessionId = sessionId,
            queryState = emptyMap(),
            cachedEvents = cachedEvents,
            unprocessedEvents = emptyList(),
            thirdParty = thirdParty,
            segments = segments,
            lookalike = lookalike,
            maxCachedEvents = maxCachedEvents
        )

        logger.d { "JAVASCRIPT: updateUser($sessionId) end" }
    }

    /**
     * Unlike updateSession, this does not check the user id; events go to whichever user the
     * engine currently holds.
     */
    @Synchronized
    override fun processEvents(events: List<Event>) {
        logger.d { "JAVASCRIPT: processEvents(${events.size})" }
        val engine = engine ?: throw IllegalStateException("Engine not initialized")

        processEvents(engine, events)
    }

    private fun createEngine(): JsEngine {
        val context = Context.enter()
        // An optimization level of -1 makes Rhino interpret the script instead of generating
        // bytecode.
        context.optimizationLevel = -1
        context.languageVersion = Context.VERSION_1_8
        val scope = context.initStandardObjects()

        // Added for Javascript interaction
        val engineCallbackInterface = object : EngineCallbackInterface {
            override fun state_change(updatedQueries: String) {
                logger.d { "JAVASCRIPT: SDK.state_change($updatedQueries)" }
                engineTracker?.trackCall("state_change", mapOf("delta" to updatedQueries))

                // BehaviorSubject.first returns the current value at once. For example, current
                // {a: x, b: y} merged with delta {"b": z} gives {a: x, b: z}. A null parse leaves
                // the states unchanged.
                val models = queryStateSubject.first(emptyMap()).blockingGet().toMutableMap().apply {
                    putAll(queryStatesAdapter.fromJson(updatedQueries) ?: emptyMap())
                }

                queryStateSubject.onNext(models)
            }

            override fun errors(errors: String) {
                errorReporter.report(errors)
            }
        }

        // This makes the callback object reachable from the script as the global SDK.
        ScriptableObject.putProperty(scope, "SDK", Context.javaToJS(engineCallbackInterface, scope))
        return JsEngine(context, scope)
    }

    private fun mapDataToEnvironment(
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ): Environment {
        // Example: thirdParty {"v": ["s1","s2"]} with segments {"q1"} becomes {"v": {"s1": true,
        // "s2": true}, "1p": {"q1": true}}. An existing "1p" key in thirdParty is overwritten.
        val trdPartyIntegrationStrings = thirdParty.mapValues { (_, value) ->
            value.map { it to true }.toMap()
        }

        val firstPartyMap = segments.map { it to true }.toMap()

        val updatedTrd = trdPartyIntegrationStrings.toMutableMap().apply {
            put("1p", firstPartyMap)
        }

        // Each lookalike model becomes id -> {"1p": weights}; if two models share an id, the later
        // one wins.
        val lookalikeTraits = lookalike.models.associateBy(
            { it.id },
            { listOf("1p" to it.weights).toMap() }
        )

        return Environment(
            third_party = updatedTrd,
            lookalike_traits = lookalikeTraits
        )
    }

    /**
     * Returns false when no user is set, because None.orNull() is null.
     */
    private fun isUserId(userId: String): Boolean = userIdSubject.value?.orNull() == userId

    @Suppress("LongParameterList")
    private fun startEngine(
        engine: JsEngine,
        userId: String,
        sessionId: String,
        queryState: Map<String, QueryState>,
        cachedEvents: List<Event>,
        unprocessedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int
    ) {
        // Clearing the user first stops subscribers from seeing intermediate states while the
        // engine is reset.
        userIdSubject.onNext(Option.empty())

        // Filter query states to make sure we consider only query included in the script
        val queryIds = engine.queryIds()
        // Stored query states and segments for queries the script does not define are discarded.
        // If query_ids() is empty, both become empty.
        val filteredQueryState = queryState.filterKeys { queryIds.contains(it) }
        val filteredSegments = segments.intersect(queryIds)

        queryStateSubject.onNext(filteredQueryState)

        // everytime we demarcate a new user, re instantiate our engine using our local cache of events
        initialize(
            engine,
            filteredQueryState,
            Environment(sessionId, emptyMap(), emptyMap()),
            cachedEvents.takeLast(max(maxCachedEvents - unprocessedEvents.size, 0))
        )

        if (unprocessedEvents.isNotEmpty()) {
            processEvents(engine, unprocessedEvents)
        }

        // update our tpd in the environment immediately after as well
        lastTpd = thirdParty
        // The filtered segment set is recorded, so a later updateData is compared against the
        // filtered set.
        lastLookalike = lookalike
        lastSegments = filteredSegments

        this.updateEnvironment(
            engine = engine,
            environment = mapDataToEnvironment(
                thirdParty,
                lookalike,
                filteredSegments
            )
        )
        // The user is published only after init and the environment update, so emission resumes
        // with the states of this run.
        userIdSubject.onNext(Option.just(userId))
    }

    /**
     * The full script text is logged. Any Throwable from evaluation, including Rhino errors, is
     * rethrown as EngineExecutionThrowable carrying the script.
     */
    private fun evaluateAndLog(engine: JsEngine, script: String): Any? {
        logger.d { "JAVASCRIPT: $script" }
        return try {
            engine.context.evaluateString(engine.scope, script, "<script>", 1, null)
        } catch (t: Throwable) {
            throw EngineExecutionThrowable(script, t)
        }
    }

    private fun initialize(
        engine: JsEngine,
        queryStates: Map<String, QueryState>,
        environment: Environment,
        eventsCache: List<Event>
    ) {
        // The JSON text is used directly as JavaScript object and array literals in the init call.
        val queryStateJson = queryStatesAdapter.toJson(queryStates)
        val environmentJson = environmentAdapter.toJson(environment)
        val eventsCacheJson = eventListAdapter.toJson(eventsCache)

        initialize(
            engine = engine,
            queryStates = queryStateJson,
            environment = environmentJson,
            eventHistory = eventsCacheJson
        )
    }

    private fun initialize(
        engine: JsEngine,
        queryStates: String,
        environment: String,
        eventHistory: String
    ) {
        // For example, this produces init({...},{"session_id"...},[...]), with the three JSON
        // arguments spliced in as-is.
        val script = "init($queryStates,$environment,$eventHistory)"
        engineTracker?.trackCall(
            "init",
            mapOf(
                "query_states" to queryStates,
                "environment" to environment,
                "event_history" to eventHistory
            )
        )
        evaluateAndLog(
            engine = engine,
            script = script
        )
    }

    private fun updateEnvironment(engine: JsEngine, environment: Environment) {
        val environmentJson = environmentAdapter.toJson(environment)

        updateEnvironment(engine, environmentJson)
    }

    private fun updateEnvironment(engine: JsEngine, environment: String) {
        val script = "update_environment($environment)"
        engineTracker?.trackCall("update_environment", mapOf("environment" to environment))
        evaluateAndLog(engine, script)
    }

    private fun processEvents(engine: JsEngine, events: List<Event>) {
        val eventsJson = eventListAdapter.toJson(events)

        processEvents(engine, eventsJson)
    }

    private fun processEvents(engine: JsEngine, events: String) {
        val script = "process_events($events)"
        engineTracker?.trackCall("process_events", mapOf("events" to events))
        evaluateAndLog(engine, script)
    }

    @Suppress("UNCHECKED_CAST")
    private fun JsEngine.queryIds(): Set<String> {
        val raw = evaluateAndLog(this, "query_ids()")
        val ids = (raw as? List<*>)
            .toOption()
            .flatMap { list -> if (list.all { it is String }) Some(list as List<String>) else None }
            .map { it.toSet() }
            .getOrElse { throw IllegalArgumentException("query_ids is returning an incorrect type: $raw") }

        return ids
    }

    /**
     * Pairs the Rhino context with the scope into which the script and the SDK object were loaded.
     */
    private data class JsEngine(val context: Context, val scope: ScriptableObject)
}
