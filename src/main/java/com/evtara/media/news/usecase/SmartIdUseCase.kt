/*
 * Exposes nullable public-IP and smart-ID flows, a suspending smart-ID resolve and a cached value.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface SmartIdUseCase {
    val displayPublicIPFlow: Flow<String?>
    val displaySmartIdFlow: Flow<String?>
    suspend fun tryResolveSmartId(): String?
    val cachedSmartId: String?
}
