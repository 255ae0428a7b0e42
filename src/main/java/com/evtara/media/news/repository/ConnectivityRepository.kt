/*
 * Reports network connectivity as a flow of booleans for callers to collect.
 */
package com.evtara.media.news.repository

import kotlinx.coroutines.flow.Flow

interface ConnectivityRepository {

    fun isConnected(): Flow<Boolean>
}
