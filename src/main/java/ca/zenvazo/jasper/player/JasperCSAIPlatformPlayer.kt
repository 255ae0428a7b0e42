/*
 * Defines the contract for a player running client-side inserted ads. It exposes ad events,
 * current ad content and ad breaks as reactive publishers, and offers controls for ad volume,
 * teardown, discarding a break and requesting ads.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent

import com.dralanor.trikot.streams.reactive.just

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperCSAIPlatformPlayer {

    val csaiAdEvent: Publisher<JasperAdEvent>

    val csaiCurrentAdContent: Publisher<JasperAdContent>

    val csaiAdBreaks: Publisher<List<JasperAdBreak>>

    /**
     * The default getters each emit one neutral value (0, "" or 0L), so implementations that do
     * not track these still give subscribers a value.
     */
    val csaiAdPosition: Publisher<Int>
        get() {
            return just(0)
        }

    val csaiAdClickThroughUrl: Publisher<String>
        get() {
            return just("")
        }

    val csaiAdCurrentTime: Publisher<Long>
        get() {
            return just(0L)
        }

    val csaiAdDuration: Publisher<Long>
        get() {
            return just(0L)
        }

    val csaiAdBreakTotalAds: Publisher<Int>
        get() {
            return just(0)
        }

    fun setAdsVolume(factor: Double)

    fun destroyAds()

    fun discardAdBreak()

    fun requestAdsWithCurrentAdRequest(playAdsAfterTimeInSeconds: Int)

    fun onAdEvent(event: JasperAdEvent)
}
