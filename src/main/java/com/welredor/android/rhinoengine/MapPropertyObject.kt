/*
 * Looks up a value in nested maps, one key per path segment.
 */
package com.welredor.android.rhinoengine

import com.welredor.queryengine.PropertyObject

class MapPropertyObject(private val map: Map<*, *>) : PropertyObject<Any> {

    override fun getProperty(path: List<String>): Any? {
        // An empty path returns the map itself, and any null or non-map step yields null.
        return path.fold<String, Any?>(map) { state, field ->
            if (state != null && state is Map<*, *>) state[field]
            else null
        }
    }

    override fun getProperty_(path: List<String>): Any? {
        TODO("Should not be implemented")
    }
}
