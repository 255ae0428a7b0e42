/*
 * Exposes network reachability as a flow of NetworkState values for observers.
 */
package com.evtara.media.news.service

import kotlinx.coroutines.flow.Flow

interface ConnectivityService {
  val networkState: Flow<NetworkState>
}
