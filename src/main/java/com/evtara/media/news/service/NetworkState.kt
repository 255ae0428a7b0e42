/*
 * Models connectivity as either unreachable, or reachable with a network type.
 */
package com.evtara.media.news.service

sealed class NetworkState {

  data object Unreachable : NetworkState()

  data class Reachable(val networkType: NetworkType) : NetworkState()
}
