/*
 * Declares a translation interface exposing the active I18N both as a Flow and as a current value,
 * with key lookups that return Flows of strings.
 */
package com.dralanor.trikot.kword.flow

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.KWordKey

import kotlin.Pair

import kotlinx.coroutines.flow.Flow

interface FlowI18N {
    val i18N: Flow<I18N>
    val currentI18N: I18N

    val languageCode: String

    fun changeLanguage(code: String)

    fun reset()

    fun get(key: KWordKey): Flow<String>

    fun t(key: KWordKey): Flow<String>

    /**
     * Arguments are name and value pairs whose values may be null.
     */
    fun t(
        key: KWordKey,
        vararg arguments: Pair<String, String?> = emptyArray()
    ): Flow<String>

    fun t(
        key: KWordKey,
        count: Int,
        vararg arguments: Pair<String, String?> = emptyArray()
    ): Flow<String>
}
