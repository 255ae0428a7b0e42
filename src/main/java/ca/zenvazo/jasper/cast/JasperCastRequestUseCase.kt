package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.player.models.JasperCastRequest
import ca.zenvazo.jasper.player.models.JasperCastRequestHostAnalyticsData
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest

/**
 * Jasper cast request use case.
 */
interface JasperCastRequestUseCase {

    /**
     * Constructs a cast request based on the currently playing media with Jasper standard playback request.
     * @param playbackRequest Jasper standard playback request.
     * @param configuration Jasper brand configuration.
     * @param isLive Indicates whether the content being played is a live stream.
     * @param destinationCode Destination code of the brand being used.
     * @param uiLanguage The UI language used by the user of the player. Determines the language of the application strings.
     * @param playbackLanguage The playback language used by the user of the player. Determines the language of the content.
     * @param authToken Jasper authentication token.
     *
     * @return A cast request object.
     */
    fun buildCastRequest(
        playbackRequest: JasperPlaybackRequest.Streaming,
        configuration: JasperBrandConfiguration,
        isLive: Boolean,
        destinationCode: String,
        uiLanguage: JasperLanguage,
        playbackLanguage: JasperLanguage,
        authToken: JasperAuthToken
    ): JasperCastRequest?

    /**
     * Constructs a cast request based on the selected ID and with obtained Jasper player auth token.
     * @param contentId Unique identifier of the content.
     * @param location The last detected location of the user.
     * @param configuration Jasper brand configuration.
     * @param isLive Indicates whether the content being played is a live stream.
     * @param destinationCode Destination code of the brand being used.
     * @param uiLanguage The UI language used by the user of the player. Determines the language of the application strings.
     * @param playbackLanguage The playback language used by the user of the player. Determines the language of the content.
     * @param startTimeInMs Specifies that playback should start at the specified number of milliseconds.
     * @param authToken Jasper authentication token.
     */
    fun buildCastRequest(
        contentId: String,
        location: JasperLocation?,
        configuration: JasperBrandConfiguration,
        isLive: Boolean,
        destinationCode: String,
        uiLanguage: JasperLanguage,
        playbackLanguage: JasperLanguage,
        startTimeInMs: Long,
        authToken: JasperAuthToken
    ): JasperCastRequest?

    /**
     * Sets the hosted analytics data for all future cast requests.
     * @param hostAnalyticsData Additional analytics data from the host.
     */
    fun setHostAnalyticsData(hostAnalyticsData: JasperCastRequestHostAnalyticsData)
}
