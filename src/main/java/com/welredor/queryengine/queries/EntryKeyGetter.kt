/*
 * Function object that returns the key of a String-to-Boolean map entry, so it can be passed to
 * map.
 */
package com.welredor.queryengine.queries

object EntryKeyGetter : (Map.Entry<String, Boolean>) -> String {
    fun getEntryKey(entry: Map.Entry<String, Boolean>) = entry.key
    override fun invoke(entry: Map.Entry<String, Boolean>): String = getEntryKey(entry)
}
