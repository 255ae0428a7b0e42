package ca.zenvazo.jasper.api.dlar

import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import com.dralanor.trikot.streams.reactive.promise.Promise

/** Sends the playback events of a live stream with replaced ads. */
internal interface DLARRepository {
    fun getApiId(): String

    fun sendBeaconingEvent(
        eventType: DLAREventType,
        timestamp: Long,
        dlarManifestQueryParameters: JasperDLARManifestQueryParameters,
    ): Promise<String>
}
