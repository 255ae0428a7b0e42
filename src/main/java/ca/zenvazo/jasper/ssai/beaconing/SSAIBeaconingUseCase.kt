package ca.zenvazo.jasper.ssai.beaconing

import ca.zenvazo.jasper.api.model.JasperSSAIMetadata

/**
 * SSAI Beaconing use case
 *
 */
interface SSAIBeaconingUseCase {

    /**
     * Send a beacon for a certain [JasperSSAIMetadata.EventCallback.AdEventCallbackType]
     */
    fun sendBeacon(urls: List<String>?, type: JasperSSAIMetadata.EventCallback.AdEventCallbackType)

    /**
     * Send a quartile beacon for a certain [JasperSSAIMetadata.EventCallback.AdEventCallbackType]
     * A QUARTILE beaconing url can either be different for every beaconing url or builtup
     * from the GENERIC beaconing url.
     *
     * When using generic, we add a query parameter to the generic beaconing url to identify it as a
     * quartile type beacon for a certain [JasperSSAIMetadata.EventCallback.AdEventCallbackType].
     *
     * Every beaconing url found is beaconed.
     */
    fun sendQuartileBeacon(
        currentBeaconingUrls: Map<JasperSSAIMetadata.EventCallback.AdEventCallbackType, List<String>>,
        type: JasperSSAIMetadata.EventCallback.AdEventCallbackType,
    )
}
