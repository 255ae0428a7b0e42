/*
 * Serves watch preferences without any storage: both methods ignore the request and resolve at
 * once to WatchPreferences.NotSet.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.WatchPreferencesDataAdapter
import ca.zenvazo.jasper.player.models.WatchPreferences
import com.dralanor.trikot.streams.reactive.promise.Promise

internal class CapiWatchPreferencesDataAdapterImpl: WatchPreferencesDataAdapter {
    override fun getWatchPreferences(request: WatchPreferencesDataAdapter.GetWatchPreferencesRequest): Promise<WatchPreferences> {
        return Promise.resolve(WatchPreferences.NotSet)
    }

    /**
     * An update is not kept, so a later getWatchPreferences still returns NotSet.
     */
    override fun updateWatchPreferences(request: WatchPreferencesDataAdapter.SetWatchPreferencesRequest): Promise<WatchPreferences> {
        return Promise.resolve(WatchPreferences.NotSet)
    }
}
