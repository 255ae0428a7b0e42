package com.evtara.media.news.android

import androidx.appcompat.app.AppCompatActivity
import com.evtara.media.news.android.service.AndroidConsentManagementService
import com.evtara.media.news.android.service.PelneVelService

/**
 * What waits for the consent banner: the consent wiring of the analytics and ad services, then
 * PelneVel, both bound to the activity.
 */
internal class PostConsentService(
    private val consentManagementService: AndroidConsentManagementService,
    private val pelneVelService: PelneVelService,
) {
    fun initialize(activity: AppCompatActivity) {
        consentManagementService.initialize(activity)
        pelneVelService.startPelneVel(activity)
    }
}
