/*
 * Builds the display name reported for a video asset, choosing an episode format or a movie
 * format.
 */
package ca.zenvazo.lib.vidi.analytics.qos

import java.util.Locale

object AssetNameFormatter {
    private const val FORMAT_MOVIE_ASSET_NAME = "[%s] %s"
    private const val FORMAT_ASSET_NAME = "[%s] %s - S%dE%d - %s"

    /**
     * A positive episodeNo picks the episode format, so contentId "42", show "S", season 2,
     * episode 3 and name "E" give "[42] S - S2E3 - E"; otherwise only contentId and title are
     * used.
     */
    fun formatAssetName(
            contentId: String, showName: String, episodeName: String, episodeNo: Int,
            seasonNo: Int, title: String
    ): String =
            if (episodeNo > 0) String.format(
                    Locale.getDefault(), FORMAT_ASSET_NAME, contentId, showName, seasonNo,
                    episodeNo, episodeName
            ) else String.format(Locale.getDefault(), FORMAT_MOVIE_ASSET_NAME, contentId, title)
}
