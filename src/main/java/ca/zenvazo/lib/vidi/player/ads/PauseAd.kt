/*
 * Holds an ad unit id and optional targeting parameters, given as a map or parsed from a string.
 */
package ca.zenvazo.lib.vidi.player.ads

import java.io.Serializable

data class PauseAd(val adUnit: String, val custParams: Map<String, String?>?) : Serializable {
    /**
     * Custom params format: key1=value1&key2=value2
     */
    constructor(adUnit: String, custParamsString: String?) : this(adUnit, custParamsString?.let {
        custParamsString.split("&").map {
            val part = it.split("=")
            // For example "a=1&b" gives {a=1, b=null}; a repeated key keeps its last value.
            Pair(part[0], if (part.size > 1) part[1] else null)
        }.toMap()
    })
}
