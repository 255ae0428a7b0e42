package com.evtara.media.news.sdk.usecase

import kotlinx.coroutines.flow.Flow

interface SmartIdUseCase {
    /**
     * Returns without suspending. tryResolveSmartId suspends and may still return null.
     */
    fun getCachedSmartId(): String?
    suspend fun tryResolveSmartId(): String?
    fun getDisplaySmartIdFlow(): Flow<String?>
    fun getDisplayPublicIPFlow(): Flow<String?>
}
