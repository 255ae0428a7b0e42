package com.evtara.media.um.http.exceptions

/**
 * A request that must go over the cellular network found none (no cellular line, or it did not come
 * up in time).
 */
class CellularNetworkUnavailable : Exception("The cellular network is unavailable")
