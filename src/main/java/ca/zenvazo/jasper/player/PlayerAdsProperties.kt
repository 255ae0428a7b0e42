package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import org.reactivestreams.Publisher

/**
 * Reactive properties specific to Advertising and CSAI.
 */
interface PlayerAdsProperties {
    /**
     * The current client side ad. It will be null when not on ad or no ads rendering manager is
     * provided.
     */
    val currentAdContent: Publisher<JasperAdContent?>

    /**
     * Event from advertising, will be null when not on ad.
     */
    val adEvent: Publisher<JasperAdEvent?>

    /**
     * The duration of the ad.
     */
    val adDuration: Publisher<Long>

    /**
     * The time since the start of the ad.
     */
    val adCurrentTime: Publisher<Long>

    /**
     * The URL that user can visit after clicking the ad content.
     */
    val adClickThroughUrl: Publisher<String?>

    /**
     * The position of the current ad in the pod
     */
    val adPosition: Publisher<Int>

    /**
     * The total number of ads in the pod
     */
    val adBreakTotalAds: Publisher<Int>

    /**
     * Stream to indicate activity of an Ad Break.
     * True: When the Ad Break is ready to be rendered.
     * False: When all ads in the Ad Break are complete.
     */
    val isInCsaiAdBreak: Publisher<Boolean>

    /**
     * Current Ad Break skippability.
     */
    val adBreakSkippable: Publisher<Boolean>

    /**
     * Provides metadata context for all Ad Breaks.
     */
    val adBreaks: Publisher<List<JasperAdBreak>>
}
