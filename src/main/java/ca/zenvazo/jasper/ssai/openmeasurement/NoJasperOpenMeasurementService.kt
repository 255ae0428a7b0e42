/*
 * A placeholder implementation of the Open Measurement service contract in which every member, the
 * version getter included, throws NotConfiguredException instead of doing any work. The interface
 * exposes one shared instance of it as its internal none value. Code that holds this object
 * therefore fails loudly on its first call rather than quietly dropping ad events.
 */
package ca.zenvazo.jasper.ssai.openmeasurement

import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.player.models.JasperAdBreakType
import ca.zenvazo.jasper.player.models.ssai.JasperOpenMeasurementPlayerType

class NoJasperOpenMeasurementService : JasperOpenMeasurementService {
    
    /**
     * Reading the version throws as well, so even a version check needs a configured service.
     */
    override val version: String
        get() = throw NotConfiguredException()
    
    override fun startSession(adVerifications: List<JasperSSAIMetadata.AdVerification>) =
        throw NotConfiguredException()
    
    override fun endSession() =
        throw NotConfiguredException()
    
    override fun updateLastActivity() =
        throw NotConfiguredException()
    
    override fun onAdStarted(durationInSeconds: Float, volume: Float, type: JasperAdBreakType) =
        throw NotConfiguredException()
    
    override fun onPause() =
        throw NotConfiguredException()
    
    override fun onPlay() =
        throw NotConfiguredException()
    
    override fun onVolumeChanged(volume: Float) =
        throw NotConfiguredException()
    
    override fun onBufferStart() =
        throw NotConfiguredException()
    
    override fun onBufferEnd() =
        throw NotConfiguredException()
    
    override fun onAdCompleted() =
        throw NotConfiguredException()
    
    override fun onAdClicked() =
        throw NotConfiguredException()
    
    override fun onAdFirstQuartileMilestone() =
        throw NotConfiguredException()
    
    override fun onAdMidpointMilestone() =
        throw NotConfiguredException()
    
    override fun onAdThirdQuartileMilestone() =
        throw NotConfiguredException()
    
    override fun onPlayerStateChanged(openMeasurementPlayerState: JasperOpenMeasurementPlayerType) =
        throw NotConfiguredException()
    
    /**
     * It is nested, so callers catch it as NoJasperOpenMeasurementService.NotConfiguredException;
     * it is a different type from the same-named class in the file storage placeholder.
     */
    class NotConfiguredException : Exception("OpenMeasurement service is not configured.")
}
