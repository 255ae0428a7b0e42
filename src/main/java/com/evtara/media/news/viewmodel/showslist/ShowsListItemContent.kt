/*
 * Holds one shows list row: id, image, title, loading flag and the callback run on tap.
 */
package com.evtara.media.news.viewmodel.showslist

import com.dralanor.pilot.components.PilotRemoteImage

data class ShowsListItemContent(
    val id: String,
    val remoteImage: PilotRemoteImage,
    val title: String,
    val isLoading: Boolean,
    val tapAction: () -> Unit,
)
