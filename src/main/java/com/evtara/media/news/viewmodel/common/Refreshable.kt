/*
 * Contract for components whose content can be reloaded by a suspending call.
 */
package com.evtara.media.news.viewmodel.common

interface Refreshable {
    suspend fun refresh()
}
