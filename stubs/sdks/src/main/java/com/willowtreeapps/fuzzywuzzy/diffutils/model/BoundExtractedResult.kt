// Stand-in for the Kotlin port of the fuzzy string matching library: its result type is the served Java
// library's (referent, string, score, index).
package com.willowtreeapps.fuzzywuzzy.diffutils.model

typealias BoundExtractedResult<T> = me.xdrop.fuzzywuzzy.model.BoundExtractedResult<T>
