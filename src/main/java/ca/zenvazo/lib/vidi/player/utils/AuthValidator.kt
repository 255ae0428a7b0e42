package ca.zenvazo.lib.vidi.player.utils

import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata

/**
 * Reads a video's sign-in values from its metadata extras: the user-management token ("jwt"),
 * the identity-service pair ("ai", "az") and the device id ("did").
 */
object AuthValidator {
    @JvmStatic
    fun getAuthParam(metadata: VideoMetadata, name: String): String? =
        metadata.extras?.getString(name)?.takeIf { it.isNotBlank() }

    @JvmStatic
    fun getJwtToken(metadata: VideoMetadata): String? = getAuthParam(metadata, "jwt")

    /** Signed in with a token, or with both identity-service values. */
    @JvmStatic
    fun isAuthenticated(metadata: VideoMetadata): Boolean =
        getJwtToken(metadata) != null || (getAuthParam(metadata, "ai") != null && getAuthParam(metadata, "az") != null)
}
