package com.evtara.media.smartid

import kotlinx.coroutines.flow.Flow

/**
 * The last values the resolver found, each readable once or as a flow of its changes.
 */
interface SmartIdCache {
    var publicIP: String?
    val publicIPFlow: Flow<String?>

    var smartId: String?
    val smartIdFlow: Flow<String?>

    var previousError: String?
    val previousErrorFlow: Flow<String?>
}
