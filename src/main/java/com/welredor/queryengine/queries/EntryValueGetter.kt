/*
 * Function object that returns the Boolean value of a map entry, so it can be passed to filter as
 * a predicate.
 */
package com.welredor.queryengine.queries

object EntryValueGetter : (Map.Entry<String, Boolean>) -> Boolean {
    fun getEntryValue(entry: Map.Entry<String, Boolean>) = entry.value
    override fun invoke(entry: Map.Entry<String, Boolean>): Boolean = getEntryValue(entry)
}
