/*
 * Configures an analytics provider with its typed configuration, completing through a Promise.
 */
package ca.zenvazo.jasper.analytics

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.streams.reactive.promise.Promise

@JasperInternalAPI
interface JasperAnalyticsProvider<T> {
    fun configure(configuration: T): Promise<Unit>
}
