/*
 * Gives a cached smart id that may be null, a suspending resolve call whose result may be null,
 * and flows of nullable display values.
 */
package com.evtara.media.news.sdk.usecase

import kotlinx.coroutines.flow.Flow

interface SmartIdUseCase {
    val cachedSmartId: String?
    suspend fun tryResolveSmartId(): String?
    val displaySmartIdFlow: Flow<String?>
    val displayPublicIPFlow: Flow<String?>
}
