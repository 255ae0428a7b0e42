/*
 * Streams a Boolean connection flag that collectors can react to as it changes.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface GetConnectivityUseCase {
    fun isConnected(): Flow<Boolean>
}
