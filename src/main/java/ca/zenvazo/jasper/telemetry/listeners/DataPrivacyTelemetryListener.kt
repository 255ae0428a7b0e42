package ca.zenvazo.jasper.telemetry.listeners

import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher

/** An analytics listener that starts sending events under the viewer's data privacy choices. */
interface DataPrivacyTelemetryListener {
    fun startMonitoringWithDataPrivacy(
        dataPrivacy: Publisher<JasperDataPrivacyConfiguration>,
        cancellableManager: CancellableManager,
    )
}
