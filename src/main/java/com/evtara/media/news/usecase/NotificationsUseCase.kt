/*
 * Declares a flow of the current notification selection view data.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface NotificationsUseCase {
    fun selection(): Flow<NotificationsSelectionViewData>
}
