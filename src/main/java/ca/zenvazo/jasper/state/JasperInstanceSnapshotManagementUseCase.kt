/*
 * Contract for turning an instance snapshot into a String and back. load reports failure through a
 * DataState error rather than throwing, and its skipVersionValidation flag defaults to false.
 */
package ca.zenvazo.jasper.state

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.snapshot.JasperInstanceSnapshot
import com.dralanor.trikot.datasources.DataState

@JasperInternalAPI
interface JasperInstanceSnapshotManagementUseCase {
    
    val instanceSnapshotVersion: String
    
    fun generate(
        instanceSnapshot: JasperInstanceSnapshot
    ): String
    
    fun load(
        encodedInstanceSnapshot: String,
        skipVersionValidation: Boolean = false
    ): DataState<JasperInstanceSnapshot, Throwable>
}
