/*
 * Forwards ad playback events from the player to an OMID native ad session so that verification
 * scripts can measure the ad. startSession builds the session from the loaded OMID script, the
 * ad's verification entries and the view given to setAdView, then creates the AdEvents and
 * MediaEvents objects that every later callback uses. Each OMID call is queued through
 * launchOnMain, and every event uses null-safe calls, so events outside a live session do nothing.
 * onAdCompleted ends the session, and endSession clears all four fields, including the view, so
 * setAdView must be called again before the next startSession.
 */
package ca.zenvazo.jasper.common.openmeasurement

import android.content.Context
import android.view.View
import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.common.utils.launchOnMain
import ca.zenvazo.jasper.player.models.JasperAdBreakType
import ca.zenvazo.jasper.player.models.ssai.JasperOpenMeasurementPlayerType
import ca.zenvazo.jasper.ssai.openmeasurement.JasperOpenMeasurementService
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import com.iab.omid.library.mirego.Omid
import com.iab.omid.library.mirego.adsession.AdEvents
import com.iab.omid.library.mirego.adsession.AdSession
import com.iab.omid.library.mirego.adsession.AdSessionConfiguration
import com.iab.omid.library.mirego.adsession.AdSessionContext
import com.iab.omid.library.mirego.adsession.CreativeType
import com.iab.omid.library.mirego.adsession.ImpressionType
import com.iab.omid.library.mirego.adsession.Owner
import com.iab.omid.library.mirego.adsession.Partner
import com.iab.omid.library.mirego.adsession.VerificationScriptResource
import com.iab.omid.library.mirego.adsession.media.InteractionType
import com.iab.omid.library.mirego.adsession.media.MediaEvents
import com.iab.omid.library.mirego.adsession.media.PlayerState
import com.iab.omid.library.mirego.adsession.media.Position
import com.iab.omid.library.mirego.adsession.media.VastProperties
import java.net.URL

internal class AndroidOpenMeasurementService(context: Context) : JasperOpenMeasurementService {

    /**
     * The application context is kept so the service does not hold on to an Activity for as long
     * as it lives.
     */
    private val context = context.applicationContext
    /**
     * These stay null until startSession succeeds and are reset by endSession; the ?. calls in
     * each event method depend on that.
     */
    private var adSession: AdSession? = null
    private var adEvents: AdEvents? = null
    private var mediaEvents: MediaEvents? = null
    /**
     * This is read only when a session starts, so changing it during a session does not affect the
     * view already registered.
     */
    private var adView: View? = null

    // region OMID native integration (JasperOpenMeasurementService)

    override fun startSession(verifications: List<JasperSSAIMetadata.AdVerification>) {
        JasperLogger.instance.d(
            TAG,
            "startSession called with verifications parameters: $verifications",
        )
        context.launchOnMain {
            // If the OMID script has not been loaded, the whole setup is skipped without a log,
            // and later events are dropped.
            OpenMeasurementLoader.omidJs?.let { omid ->
                try {
                    // This local context shadows the Android context field for the rest of this
                    // block.
                    val context = AdSessionContext.createNativeAdSessionContext(
                        Partner.createPartner(
                            "ExampleVendor",
                            JasperConfiguration.platformConfiguration.versionName,
                        ),
                        omid,
                        createVerificationResources(verifications),
                        null,
                        null,
                    )
                    // Impression and media events are both owned by the native side, so this class
                    // must send them itself, as onAdStarted does.
                    val configuration = AdSessionConfiguration.createAdSessionConfiguration(
                        CreativeType.VIDEO,
                        ImpressionType.VIEWABLE,
                        Owner.NATIVE,
                        Owner.NATIVE,
                        false,
                    )

                    adSession = AdSession.createAdSession(configuration, context)
                    // The view is registered before start(); if setAdView was never called, a null
                    // view is passed.
                    adSession?.registerAdView(adView)

                    // AdEvents and MediaEvents are created before start(), which OMID requires for
                    // native-owned events.
                    if (adSession != null) {
                        adEvents = AdEvents.createAdEvents(adSession)
                        mediaEvents = MediaEvents.createMediaEvents(adSession)
                    }

                    JasperLogger.instance.d(TAG, "startSession starting OMID session...")
                    adSession?.start()
                } catch (t: Throwable) {
                    JasperLogger.instance.e(TAG, "Failed to start OMID session: ${t.message}")
                }
            }
        }
    }

    /**
     * Each verification is turned into at most one resource, and entries that fail are left out.
     * An empty input gives an empty list.
     */
    private fun createVerificationResources(verifications: List<JasperSSAIMetadata.AdVerification>): List<VerificationScriptResource> {
        val resources = mutableListOf<VerificationScriptResource>()

        verifications.forEach {
            val resource = try {
                // The parameter form is used only when both vendorKey and parameters are
                // non-empty. For example, an entry with vendorKey "v" and empty parameters falls
                // to the URL-only form, and its vendorKey is dropped.
                if (!it.vendorKey.isNullOrEmpty() && !it.parameters.isNullOrEmpty()) {
                    VerificationScriptResource.createVerificationScriptResourceWithParameters(
                        it.vendorKey,
                        URL(it.url),
                        it.parameters,
                    )
                } else {
                    VerificationScriptResource.createVerificationScriptResourceWithoutParameters(
                        URL(it.url),
                    )
                }
            } catch (e: Throwable) {
                JasperLogger.instance.e(
                    TAG,
                    "Could not create ad verification script resource: ${e.message}",
                )
                null
            }

            if (resource != null) {
                resources.add(resource)
            }
        }
        return resources
    }

    /**
     * finish() closes the OMID session, and nulling the fields afterwards turns every event call
     * into a no-op until startSession runs again.
     */
    override fun endSession() {
        context.launchOnMain {
            JasperLogger.instance.d(TAG, "endSession OMID session finish event recorded")

            adSession?.finish()
            adEvents = null
            mediaEvents = null
            adSession = null
            adView = null
        }
    }

    /**
     * The log is written on the calling thread, while the OMID call runs on main.
     */
    override fun updateLastActivity() {
        JasperLogger.instance.d(TAG, "updateLastActivity called")
        context.launchOnMain {
            Omid.updateLastActivity()
        }
    }

    /**
     * The version is read directly on the calling thread, not through launchOnMain.
     */
    override val version: String
        get() = Omid.getVersion()

    // endregion

    // The view registered with the next OMID session
    fun setAdView(view: View) {
        adView = view
    }

    /**
     * The order loaded, start, impression follows the OMID video flow. The ad is reported as
     * non-skippable with autoplay true, and its position comes from the break type.
     */
    override fun onAdStarted(
        duration: Float,
        volume: Float,
        breakType: JasperAdBreakType,
    ) {
        context.launchOnMain {
            try {
                JasperLogger.instance.d(
                    TAG,
                    "onAdStarted: loaded, start and impression events recorded",
                )
                adEvents?.loaded(
                    VastProperties.createVastPropertiesForNonSkippableMedia(
                        true,
                        breakType.toAdPosition(),
                    ),
                )
                // Duration and volume are passed on unchanged.
                mediaEvents?.start(duration, volume)
                adEvents?.impressionOccurred()
            } catch (t: Throwable) {
                JasperLogger.instance.e(TAG, "onAdStarted failed: ${t.message}")
            }
        }
    }

    /**
     * Any break type other than the three listed is reported as PREROLL.
     */
    internal fun JasperAdBreakType.toAdPosition(): Position {
        return when (this) {
            JasperAdBreakType.PRE_ROLL -> Position.PREROLL
            JasperAdBreakType.MID_ROLL -> Position.MIDROLL
            JasperAdBreakType.POST_ROLL -> Position.POSTROLL
            else -> Position.PREROLL
        }
    }

    /**
     * Play maps to resume, because the first start is sent only by onAdStarted.
     */
    override fun onPlay() {
        JasperLogger.instance.d(TAG, "onPlay OMID resume event recorded")
        context.launchOnMain {
            mediaEvents?.resume()
        }
    }

    override fun onPause() {
        JasperLogger.instance.d(TAG, "onPause OMID pause event recorded")
        context.launchOnMain {
            mediaEvents?.pause()
        }
    }

    override fun onAdClicked() {
        JasperLogger.instance.d(TAG, "onAdClicked OMID adUserInteractions click event recorded")
        context.launchOnMain {
            mediaEvents?.adUserInteraction(InteractionType.CLICK)
        }
    }

    /**
     * Each player layout maps one-to-one to the OMID PlayerState of the same name.
     */
    override fun onPlayerStateChanged(openMeasurementPlayerState: JasperOpenMeasurementPlayerType) {
        JasperLogger.instance.d(
            TAG,
            "onPlayerStateChanged OMID playerStateChange $openMeasurementPlayerState event recorded",
        )
        context.launchOnMain {
            when (openMeasurementPlayerState) {
                JasperOpenMeasurementPlayerType.FULLSCREEN ->
                    mediaEvents?.playerStateChange(PlayerState.FULLSCREEN)
                JasperOpenMeasurementPlayerType.COLLAPSED ->
                    mediaEvents?.playerStateChange(PlayerState.COLLAPSED)
                JasperOpenMeasurementPlayerType.NORMAL ->
                    mediaEvents?.playerStateChange(PlayerState.NORMAL)
            }
        }
    }

    /**
     * complete is sent before endSession, because after endSession mediaEvents is null. endSession
     * queues its own block, so finish runs in a later main-thread task.
     */
    override fun onAdCompleted() {
        JasperLogger.instance.d(TAG, "onAdCompleted OMID complete event recorded")
        context.launchOnMain {
            mediaEvents?.complete()
            endSession()
        }
    }

    /**
     * The volume value is forwarded as given, with no clamping or scaling.
     */
    override fun onVolumeChanged(volume: Float) {
        JasperLogger.instance.d(TAG, "onVolumeChanged OMID volumeChange $volume event recorded")
        context.launchOnMain {
            mediaEvents?.volumeChange(volume)
        }
    }

    override fun onBufferStart() {
        JasperLogger.instance.d(TAG, "onBufferStart OMID bufferStart event recorded")
        context.launchOnMain {
            mediaEvents?.bufferStart()
        }
    }

    /**
     * OMID calls the end of buffering bufferFinish.
     */
    override fun onBufferEnd() {
        JasperLogger.instance.d(TAG, "onBufferEnd OMID bufferEnd event recorded")
        context.launchOnMain {
            mediaEvents?.bufferFinish()
        }
    }

    /**
     * The quartile methods do not check order or progress; the caller must fire them at the right
     * playback points.
     */
    override fun onAdFirstQuartileMilestone() {
        JasperLogger.instance.d(
            TAG,
            "onAdFirstQuartileMilestone OMID firstQuartile event recorded"
        )
        context.launchOnMain {
            mediaEvents?.firstQuartile()
        }
    }

    override fun onAdMidpointMilestone() {
        JasperLogger.instance.d(TAG, "onAdMidpointMilestone OMID midpoint event recorded")
        context.launchOnMain {
            mediaEvents?.midpoint()
        }
    }

    override fun onAdThirdQuartileMilestone() {
        JasperLogger.instance.d(
            TAG,
            "onAdThirdQuartileMilestone OMID thirdQuartile event recorded"
        )
        context.launchOnMain {
            mediaEvents?.thirdQuartile()
        }
    }

    companion object {
        private const val TAG = "AndroidOpenMeasurementService"
    }
}
