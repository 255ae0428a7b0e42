package com.welredor.android.internal

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.welredor.android.Alias
import com.welredor.android.EventProperties
import com.welredor.android.common.LoggerImpl
import com.welredor.android.identity.AliasProvider
import com.welredor.android.metrics.ApiFunction
import com.welredor.android.metrics.SdkMetrics
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

/**
 * The SDK's state behind the public facade: the user's id (kept across starts), the workspace, the
 * session (renewed after 30 idle minutes), the current view, the identities, the call counts and
 * the events waiting for the collector. Events carry the user, session, view and identities as they
 * were when tracked.
 */
internal class Sdk(
    context: Context,
    val workspaceId: UUID,
    val apiKey: UUID,
    aliasProviders: List<AliasProvider>,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    /** One tracked event, as the collector receives it. */
    data class TrackedEvent(
        val name: String,
        val properties: EventProperties?,
        val userId: String,
        val sessionId: String,
        val viewId: String?,
        val aliases: List<Alias>,
        val timestamp: Long,
    )

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("welredor_$workspaceId", Context.MODE_PRIVATE)
    private val executor = Executors.newSingleThreadExecutor()
    private val calls = mutableMapOf<ApiFunction, Int>()
    private val failures = mutableMapOf<ApiFunction, Int>()
    private val pending = ArrayDeque<TrackedEvent>()
    private var session: String = UUID.randomUUID().toString()
    private var lastActivity: Long = clock()

    @Volatile var viewId: String? = null
    @Volatile var lastGamTargeting: List<String> = emptyList()
        private set
    @Volatile var closed = false
        private set

    /** No segment service can be reached, so no segment is active. */
    val activations: Map<String, List<String>> = emptyMap()

    init {
        aliasProviders.forEach { provider ->
            executor.execute { provider.alias()?.let { addAliases(listOf(it)) } }
        }
    }

    val userId: String
        @Synchronized get() = preferences.getString(KEY_USER_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_USER_ID, it).apply() }

    @Synchronized
    fun sessionId(): String {
        val now = clock()
        if (now - lastActivity > SESSION_TIMEOUT_MS) session = UUID.randomUUID().toString()
        lastActivity = now
        return session
    }

    @Synchronized
    fun aliases(): List<Alias> {
        val stored = preferences.getString(KEY_ALIASES, null) ?: return emptyList()
        val array = JSONArray(stored)
        return (0 until array.length()).map { array.getJSONObject(it) }.map {
            Alias.create(
                it.getString("tag"), it.getString("identity"),
                if (it.has("priority")) it.getInt("priority") else null,
                if (it.has("expiry")) Date(it.getLong("expiry")) else null,
            )
        }.filterNot { it.isExpired(Date(clock())) }
    }

    /** Adds identities; one with a tag already held replaces it unless its priority is lower. */
    @Synchronized
    fun addAliases(added: List<Alias>) {
        val byTag = aliases().associateByTo(LinkedHashMap()) { it.tag }
        added.forEach { alias ->
            val current = byTag[alias.tag]
            if (current == null || (alias.priority ?: Int.MIN_VALUE) >= (current.priority ?: Int.MIN_VALUE)) byTag[alias.tag] = alias
        }
        val array = JSONArray()
        byTag.values.forEach { alias ->
            array.put(JSONObject().apply {
                put("tag", alias.tag)
                put("identity", alias.identity)
                alias.priority?.let { put("priority", it) }
                alias.expiry?.let { put("expiry", it.time) }
            })
        }
        preferences.edit().putString(KEY_ALIASES, array.toString()).apply()
    }

    @Synchronized
    fun track(name: String, properties: EventProperties?) {
        check(!closed) { "The SDK is closed" }
        require(name.isNotBlank()) { "An event needs a name" }
        pending.addLast(TrackedEvent(name, properties, userId, sessionId(), viewId, aliases(), clock()))
        while (pending.size > MAX_PENDING) pending.removeFirst()
        LoggerImpl.d { "Tracked $name $properties" }
    }

    @Synchronized
    fun pendingEvents(): List<TrackedEvent> = pending.toList()

    fun recordGamTargeting(segments: List<String>) {
        lastGamTargeting = segments
    }

    fun <T> trackApiCall(function: ApiFunction, block: () -> T): T {
        synchronized(this) { calls[function] = (calls[function] ?: 0) + 1 }
        return try {
            block()
        } catch (e: RuntimeException) {
            synchronized(this) { failures[function] = (failures[function] ?: 0) + 1 }
            throw e
        }
    }

    @Synchronized
    fun metrics(): SdkMetrics = SdkMetrics(calls.toMap(), failures.toMap())

    fun setDeveloperMode(enable: Boolean) {
        LoggerImpl.setLogLevel(if (enable) Log.DEBUG else Log.ERROR)
    }

    /** Forgets the user: a new id, no identities, no waiting events. */
    @Synchronized
    fun clearPersistentData() {
        preferences.edit().clear().commit()
        pending.clear()
        viewId = null
        session = UUID.randomUUID().toString()
    }

    fun close() {
        closed = true
        executor.shutdown()
    }

    companion object {
        private const val KEY_USER_ID = "user_id"
        private const val KEY_ALIASES = "aliases"
        const val SESSION_TIMEOUT_MS = 30 * 60 * 1000L
        const val MAX_PENDING = 500
    }
}
