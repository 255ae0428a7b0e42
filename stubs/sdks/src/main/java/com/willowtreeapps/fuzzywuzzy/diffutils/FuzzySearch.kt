// Stand-in for the Kotlin port of the fuzzy string matching library (not served by the registry): it hands
// the search to the served Java library of the same algorithms (me.xdrop:fuzzywuzzy).
package com.willowtreeapps.fuzzywuzzy.diffutils

import com.willowtreeapps.fuzzywuzzy.diffutils.model.BoundExtractedResult

object FuzzySearch {
    /** Every choice whose weighted ratio to the query reaches the cutoff, with its score. */
    fun <T> extractAll(
        query: String,
        choices: Collection<T>,
        toStringFunction: (T) -> String,
        cutoff: Int,
    ): List<BoundExtractedResult<T>> =
        me.xdrop.fuzzywuzzy.FuzzySearch.extractAll(query, choices, toStringFunction, cutoff)
}
