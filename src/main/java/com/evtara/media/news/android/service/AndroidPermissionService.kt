/*
 * Turns Android runtime permission requests into suspend calls and mirrors the current permission
 * state into state flows inherited from the base service. Setting `activity` registers a
 * multiple-permissions launcher and refreshes state. `requestPermissions` launches it and awaits
 * `pendingResult`, which `onPermissionResult` completes. So an activity must be set before
 * requesting, or the request returns UNKNOWN. `refreshPermissions` recomputes every flow from
 * system checks.
 */
package com.evtara.media.news.android.service

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.evtara.media.feed.permissions.FeedPermissionState
import com.evtara.media.feed.permissions.FeedPermissionType
import com.evtara.media.news.service.BasePermissionService
import com.evtara.media.news.service.PermissionState
import com.evtara.media.news.service.PermissionType
import com.evtara.media.onetrust.ConsentService

import kotlinx.coroutines.CompletableDeferred

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AndroidPermissionService(private val context: Context) : BasePermissionService(), KoinComponent {
    private val consentService: ConsentService by inject()

    /**
     * AndroidX only accepts result registration before the activity reaches STARTED, so this must
     * be set early in the activity's lifecycle; setting null drops the launcher.
     */
    var activity: ComponentActivity? = null
        set(value) {
            field = value
            permissionLauncher = value?.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                ::onPermissionResult,
            )
            refreshPermissions()
        }

    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * A new deferred is created for each launch, because a completed deferred cannot be awaited
     * for a new result.
     */
    private var pendingResult: CompletableDeferred<Map<String, Boolean>> = CompletableDeferred()

    override suspend fun requestPermission(type: PermissionType): PermissionState = requestPermissions(listOf(type))

    override suspend fun requestPermission(type: FeedPermissionType): FeedPermissionState {
        return type.asPermissionType().let { requestPermission(it) }.asFeedPermissionState()
    }

    override suspend fun requestPermissions(permissionTypes: List<PermissionType>): PermissionState {
        // Example: GEOLOCATION not yet granted expands to the fine and coarse location strings.
        // NOTIFICATIONS below API 33 maps to null and is dropped.
        val target = permissionTypes
            .filterNot(::isAlreadyGranted)
            .mapNotNull { it.permissionsFor() }
            .flatMap { it.asList() }
            .toTypedArray()

        // Also reached when every requested type has no runtime permission, such as
        // APP_TRANSPORT_TRANSPARENCY.
        if (target.isEmpty()) return PermissionState.GRANTED

        // Without an activity there is no launcher, so it returns UNKNOWN immediately instead of
        // suspending forever.
        val launcher = permissionLauncher ?: return PermissionState.UNKNOWN
        pendingResult = CompletableDeferred()
        launcher.launch(target)

        // Suspends until the system dialog result arrives through `onPermissionResult`.
        val result = pendingResult.await()
        return stateFromActivityResults(result, target)
    }

    /**
     * A denial that has a rationale to show counts as DENIED. A denial without one counts as
     * UNKNOWN.
     */
    private fun stateForCheckResult(checkResult: Int, permission: String): PermissionState = when (checkResult) {
        PackageManager.PERMISSION_GRANTED -> PermissionState.GRANTED
        PackageManager.PERMISSION_DENIED -> {
            if (activity?.shouldShowRequestPermissionRationale(permission) == true) {
                PermissionState.DENIED
            } else {
                PermissionState.UNKNOWN
            }
        }

        else -> PermissionState.UNKNOWN
    }

    private fun stateFromCheckResults(
        results: List<Int>,
        targetPermissions: Array<String>,
    ): PermissionState {
        // One grant is enough, so coarse granted with fine denied still gives GRANTED.
        if (results.any { it == PackageManager.PERMISSION_GRANTED }) return PermissionState.GRANTED

        // If every result is a denial, or the list is empty, it returns DENIED here.
        results
            .firstOrNull { it != PackageManager.PERMISSION_DENIED }
            ?: return PermissionState.DENIED

        return if (targetPermissions.all { activity?.shouldShowRequestPermissionRationale(it) == true }) {
            PermissionState.DENIED
        } else {
            PermissionState.UNKNOWN
        }
    }

    private fun stateFromActivityResults(
        results: Map<String, Boolean>,
        targetPermissions: Array<String>,
    ): PermissionState {
        // A single true entry gives GRANTED; otherwise, including an empty map, the next line
        // returns DENIED.
        if (results.values.any { it }) return PermissionState.GRANTED
        if (results.values.any { it }.not()) return PermissionState.DENIED

        return if (targetPermissions.all { activity?.shouldShowRequestPermissionRationale(it) == true }) {
            PermissionState.DENIED
        } else {
            PermissionState.UNKNOWN
        }
    }

    /**
     * Reads the cached flows, not the system, so the answer is only as fresh as the last
     * `refreshPermissions` call.
     */
    fun isAlreadyGranted(type: PermissionType): Boolean = when (type) {
        PermissionType.NOTIFICATIONS -> notificationsPermissionStateFlow.value == PermissionState.GRANTED

        PermissionType.APP_TRANSPORT_TRANSPARENCY -> appTransportTransparencyPermissionStateFlow.value == PermissionState.GRANTED

        PermissionType.GEOLOCATION -> geolocationPermissionStateFlow.value == PermissionState.GRANTED
    }

    /**
     * It refreshes before completing, so the resumed caller and flow observers see the updated
     * state.
     */
    private fun onPermissionResult(result: Map<String, Boolean>) {
        refreshPermissions()
        pendingResult.complete(result)
    }

    fun refreshPermissions() {
        // APP_TRANSPORT_TRANSPARENCY has no Android permission and is always reported as granted.
        appTransportTransparencyPermissionStateFlow.value = PermissionState.GRANTED

        val geolocationPermissions = PermissionType.GEOLOCATION.permissionsFor() ?: emptyArray()

        geolocationPermissionStateFlow.value = stateFromCheckResults(
            geolocationPermissions.map { permission -> ContextCompat.checkSelfPermission(context, permission) },
            geolocationPermissions,
        )

        // From API 33, notifications are a runtime permission. Below that, the app-level
        // notification setting is used, and that path needs an activity, or the flow keeps its old
        // value.
        if (SDK_INT >= TIRAMISU) {
            notificationsPermissionStateFlow.value = stateForCheckResult(
                checkResult = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS,
                ),
                Manifest.permission.POST_NOTIFICATIONS,
            )
        } else {
            activity?.let { activity ->
                val notificationsEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled()

                notificationsPermissionStateFlow.value = when (notificationsEnabled) {
                    true -> PermissionState.GRANTED
                    false -> PermissionState.DENIED
                }
            }
        }
    }

}
