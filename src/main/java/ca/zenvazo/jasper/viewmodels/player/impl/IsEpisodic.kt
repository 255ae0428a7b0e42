/*
 * Reads the episodic flag from the metadata held in a data state, and returns false rather than
 * null whenever value() yields no metadata.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.models.JasperContentMetadata
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value

internal object IsEpisodic : (DataState<JasperContentMetadata, Throwable>) -> Boolean {

    override fun invoke(metadata: DataState<JasperContentMetadata, Throwable>) =
        metadata.value()?.isEpisodic ?: false
}
