/*
 * Serializable pair of authorization strings carried in a cast configuration.
 */
package ca.zenvazo.lib.vidi.player.cast

import java.io.Serializable

data class CastAis(
    val aisIdentity: String,
    val aisAuthz: String
):Serializable
