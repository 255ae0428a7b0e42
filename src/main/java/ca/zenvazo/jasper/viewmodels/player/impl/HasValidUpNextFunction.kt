/*
 * Returns true only when the up-next state is loaded data and either its metadata needs no
 * authentication or the paired Boolean is true; any loading or error state gives false.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import com.dralanor.trikot.datasources.DataState

internal object HasValidUpNextFunction : (Pair<DataState<JasperUpNextMetadata, Throwable>, Boolean>) -> Boolean {
    override fun invoke(pair: Pair<DataState<JasperUpNextMetadata, Throwable>, Boolean>): Boolean {
        return pair.first is DataState.Data && (!(pair.first as DataState.Data<JasperUpNextMetadata, Throwable>).value.requiresAuthentication || pair.second)
    }
}
