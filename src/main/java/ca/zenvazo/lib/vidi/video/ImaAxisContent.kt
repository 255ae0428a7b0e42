/*
 * Serializable pairing of a genres string list with one AdUnit.
 */
package ca.zenvazo.lib.vidi.video

import java.io.Serializable

data class ImaAxisContent (
        val genres: List<String>,
        val adUnit: AdUnit
): Serializable
