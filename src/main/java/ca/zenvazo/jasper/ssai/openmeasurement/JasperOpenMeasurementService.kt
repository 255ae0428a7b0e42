package ca.zenvazo.jasper.ssai.openmeasurement

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.player.models.JasperAdBreakType
import ca.zenvazo.jasper.player.models.ssai.JasperOpenMeasurementPlayerType

/**
 * Receives ad playback events for an Open Measurement session; the only implementation shown
 * rejects every call.
 */
@JasperInternalAPI
interface JasperOpenMeasurementService {
    
    companion object {
        /**
         * Default placeholder. Every member, including reading version, throws
         * NotConfiguredException, so a real service must be supplied before any ad event is
         * reported.
         */
        internal val none: JasperOpenMeasurementService = NoJasperOpenMeasurementService()
    }
    
    val version: String
    
    /**
     * Starts an OM session with the provided ad verifications.
     */
    fun startSession(adVerifications: List<JasperSSAIMetadata.AdVerification>)
    
    /**
     * Ends the active OM session.
     */
    fun endSession()
    
    /**
     * Updates the session's last activity.
     */
    fun updateLastActivity()
    
    /**
     * Reports that ad playback has started.
     */
    fun onAdStarted(
        durationInSeconds: Float,
        volume: Float,
        type: JasperAdBreakType
    )
    
    /**
     * Reports that ad playback has paused.
     */
    fun onPause()
    
    /**
     * Reports that ad playback has resumed.
     */
    fun onPlay()
    
    /**
     * Reports that the ad volume has changed.
     */
    fun onVolumeChanged(volume: Float)
    
    /**
     * Reports that the player has started buffering.
     */
    fun onBufferStart()
    
    /**
     * Reports that the player has finished buffering.
     */
    fun onBufferEnd()
    
    /**
     * Reports that the ad playback has finished.
     */
    fun onAdCompleted()
    
    /**
     * Reports that the user clicked on the ad.
     */
    fun onAdClicked()
    
    /**
     * Reports that the ad playback has reached the first quartile.
     */
    fun onAdFirstQuartileMilestone()
    
    /**
     * Reports that the ad playback has reached the midpoint.
     */
    fun onAdMidpointMilestone()
    
    /**
     * Reports that the ad playback has reached the third quartile.
     */
    fun onAdThirdQuartileMilestone()
    
    /**
     * Reports a player state change.
     */
    fun onPlayerStateChanged(openMeasurementPlayerState: JasperOpenMeasurementPlayerType)
}
