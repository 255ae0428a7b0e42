/*
 * Turns engine model values (events, environments, query states and nested maps and lists) into
 * Rhino objects and arrays that scripts can read. Every object is built as an
 * AlwaysStringKeyObject in the given scope, and each field is added with defineProperty. Maps,
 * lists and query states recurse into one another through the toNativeJs overloads until they
 * reach plain values. List elements and query-state values that are not maps, lists, numbers,
 * strings or booleans become null, while map values of other types are passed through unchanged.
 */
package com.welredor.android.rhinoengine

import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.QueryState.StateSyncQueryState
import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject

/**
 * Converts each event with Event.toNativeObject and wraps the results in a Rhino array in the same
 * order, so index i in the script is event i.
 */
@SuppressWarnings("NestedBlockDepth")
private fun List<Event>.toNativeArray(context: Context, scope: Scriptable): Scriptable =
    context.newArray(scope, map { it.toNativeObject(context, scope) }.toTypedArray())

/**
 * Nested maps and lists recurse, and numbers, strings and booleans are kept as they are. Any other
 * element becomes null rather than being dropped, so positions are kept: [1, "a", someObject]
 * becomes [1, "a", null].
 */
private fun List<Any>.toNativeJs(context: Context, scope: Scriptable): Scriptable =
    context.newArray(
        scope,
        map {
            when (it) {
                is Map<*, *> -> it.castOrNull<Map<String, Any>>()?.toNativeJs(context, scope)
                is List<*> -> it.castOrNull<List<Any>>()?.toNativeJs(context, scope)
                is Number ->
                    it
                is String ->
                    it
                is Boolean -> it

                else -> null
            }
        }.toTypedArray()
    )

/**
 * Only non-null fields become properties, so a missing sessionId leaves the key undefined in the
 * script. A segments or lookalikeModels value that is not a Map is still defined, but with a null
 * value.
 */
private fun Environment.toNativeObject(context: Context, scope: Scriptable): Scriptable =
    AlwaysStringKeyObject(scope).also { obj ->
        sessionId?.apply { obj.defineProperty("sessionId", this, ScriptableObject.EMPTY) }
        viewId?.apply { obj.defineProperty("viewId", this, ScriptableObject.EMPTY) }
        segments?.apply {
            obj.defineProperty("segments", (this as? Map<String, Any>)?.toNativeJs(context, scope), ScriptableObject.EMPTY)
        }
        lookalikeModels?.apply {
            obj.defineProperty(
                "lookalikeModels",
                (this as? Map<String, Any>)?.toNativeJs(context, scope),
                ScriptableObject.EMPTY
            )
        }
    }

/**
 * Builds a Rhino object from the map by defining each entry as a property,
 * converting nested maps, lists and query states into their Rhino forms.
 */
@SuppressWarnings("ComplexMethod")
@Suppress("UNCHECKED_CAST")
private fun Map<String, *>.toNativeJs(context: Context, scope: Scriptable): Scriptable =
    AlwaysStringKeyObject(scope).also {
        // Unlike list elements, values here that are not maps, lists or StateSyncQueryState are
        // handed to defineProperty unchanged, including null.
        keys.forEach { key: String ->
            when (val item = this[key]) {
                is Map<*, *> -> it.defineProperty(key, (item as Map<String, Any>).toNativeJs(context, scope), ScriptableObject.EMPTY)
                is List<*> -> it.defineProperty(key, (item as List<Any>).toNativeJs(context, scope), ScriptableObject.EMPTY)
                is StateSyncQueryState -> it.defineProperty(key, item.toNativeJs(context, scope), ScriptableObject.EMPTY)
                else -> it.defineProperty(key, item, ScriptableObject.EMPTY)
            }
        }
    }

/**
 * state goes through mapQueryState because its type is open, while result and activations use the
 * toNativeJs overload that matches their own types.
 */
private fun StateSyncQueryState.toNativeJs(context: Context, scope: Scriptable): Scriptable =
    AlwaysStringKeyObject(scope).also {
        it.defineProperty("checksum", checksum, ScriptableObject.EMPTY)
        it.defineProperty("state", state.mapQueryState(context, scope), ScriptableObject.EMPTY)
        it.defineProperty("result", result.toNativeJs(context, scope), ScriptableObject.EMPTY)
        it.defineProperty("activations", activations.toNativeJs(context, scope), ScriptableObject.EMPTY)
    }

/**
 * Applies the same rules as list elements to a single value, so an unsupported type yields null.
 */
private fun Any?.mapQueryState(context: Context, scope: Scriptable): Any? {
    return when (this) {
        is Map<*, *> -> castOrNull<Map<String, Any>>()?.toNativeJs(context, scope)
        is List<*> -> castOrNull<List<Any>>()?.toNativeJs(context, scope)
        is Number -> this
        is String -> this
        is Boolean -> this
        else -> null
    }
}

/**
 * Event keys are snake_case (session_id, view_id), unlike the camelCase sessionId and viewId on
 * the environment object.
 */
private fun Event.toNativeObject(context: Context, scope: Scriptable): Scriptable =
    AlwaysStringKeyObject(scope).also {
        it.defineProperty("name", name, ScriptableObject.EMPTY)
        it.defineProperty("properties", properties.toNativeJs(context, scope), ScriptableObject.EMPTY)
        it.defineProperty("time", time, ScriptableObject.EMPTY)
        it.defineProperty("session_id", sessionId, ScriptableObject.EMPTY)
        it.defineProperty("view_id", viewId, ScriptableObject.EMPTY)
    }

/**
 * T is not reified, so the cast is unchecked: a non-null receiver is returned as it is, and only a
 * null receiver gives null.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.castOrNull(): T? = this as? T
