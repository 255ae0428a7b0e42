/*
 * Serializable holder for three prompt timing values, each defaulting to zero.
 */
package ca.zenvazo.lib.vidi.player.metadata

import java.io.Serializable

data class PromptInfo(
    var promptTime: Int = 0,
    var promptLength: Int = 0,
    var newPromptTime: Int = 0
): Serializable
