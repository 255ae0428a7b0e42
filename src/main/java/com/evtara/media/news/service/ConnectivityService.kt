package com.evtara.media.news.service

import kotlinx.coroutines.flow.Flow

interface ConnectivityService {
  /**
   * Reachable states carry the network type; Unreachable carries nothing.
   */
  fun getNetworkState(): Flow<NetworkState>
}
