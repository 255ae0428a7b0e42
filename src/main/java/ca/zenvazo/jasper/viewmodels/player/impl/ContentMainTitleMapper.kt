/*
 * Extracts the main title from a metadata data state, yielding an empty string when the state
 * holds no value.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.models.JasperContentMetadata

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value

internal object ContentMainTitleMapper : (DataState<JasperContentMetadata, Throwable>) -> String {
    override fun invoke(dataState: DataState<JasperContentMetadata, Throwable>): String =
        dataState.value()?.mainTitle ?: ""
}
