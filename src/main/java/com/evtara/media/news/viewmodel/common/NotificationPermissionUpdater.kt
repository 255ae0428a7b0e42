/*
 * Runs notification-permission requests for the app and defers a callback until permission is
 * granted. checkPermissionOrCallbackIfGranted reads the current state: GRANTED or any other state
 * runs the callback at once, UNKNOWN stores it and asks the system, and DENIED stores it and sends
 * the user to settings, either directly or through a confirm dialog. A collector started at
 * construction watches the permission state flow and, on a GRANTED value, runs and clears the
 * stored callback. Only one callback is held, so a newer request replaces an older pending one.
 */
package com.evtara.media.news.viewmodel.common

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.service.PermissionService
import com.evtara.media.news.service.PermissionState
import com.evtara.media.news.service.PermissionType
import com.evtara.media.news.viewmodel.dialog.DialogButtonData
import com.evtara.media.news.viewmodel.dialog.DialogButtonStyle
import com.evtara.media.news.viewmodel.dialog.DialogNavigationData
import com.evtara.media.news.viewmodel.navigation.NewsNavigationAction
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.annotation.Single
import org.koin.core.parameter.ParametersHolder

@Single
class NotificationPermissionUpdater(
    private val permissionService: PermissionService,
    private val translator: I18N,
) {
    // One instance for the app, so this never-cancelled scope holds a single collector.
    private val scope = MainScope()
    /**
     * Callback awaiting a grant; it is set only in the UNKNOWN and DENIED branches and cleared
     * after it runs.
     */
    private var pendingCallback: (() -> Unit)? = null
    val notificationPermissionStateFlow: StateFlow<PermissionState> =
        permissionService.permissionState(PermissionType.NOTIFICATIONS)

    init {
        scope.launch {
            notificationPermissionStateFlow.collect { permissionState ->
                if (permissionState == PermissionState.GRANTED) {
                    pendingCallback?.invoke()
                    // Cleared so a later return to GRANTED does not invoke the same callback
                    // again.
                    pendingCallback = null
                }
            }
        }
    }

    suspend fun checkPermissionOrCallbackIfGranted(
        navigationManager: NewsNavigationManager,
        analyticsContext: AnalyticsContext,
        skipDialog: Boolean,
        callback: () -> Unit,
    ) {
        when (notificationPermissionStateFlow.value) {
            PermissionState.UNKNOWN -> {
                pendingCallback = callback
                permissionService.requestPermission(PermissionType.NOTIFICATIONS)
            }

            PermissionState.DENIED -> {
                pendingCallback = callback
                // skipDialog bypasses the explanation and opens system settings straight away; the
                // stored callback then runs only if the user grants permission there.
                if (skipDialog) {
                    navigationManager.handleAction(NewsNavigationAction.OpenSystemNotificationSettings)
                } else {
                    showNotificationDialog(navigationManager, analyticsContext)
                }
            }

            else -> {
                // Covers GRANTED and any other state, running the callback immediately without
                // storing it.
                callback()
            }
        }
    }

    /**
     * Pushes a two-button dialog route; each button and the dismiss closure pop it first, and only
     * the primary button then opens system notification settings. Cancelling leaves any pending
     * callback stored.
     */
    fun showNotificationDialog(
        navigationManager: NewsNavigationManager,
        analyticsContext: AnalyticsContext,
    ) {
        val data = DialogNavigationData(
            message = translator.get(KWordTranslation.NOTIFICATION_SETTINGS_DIALOG_MESSAGE),
            buttons = listOf(
                DialogButtonData(
                    title = translator.get(KWordTranslation.BUTTON_CANCEL),
                    style = DialogButtonStyle.SECONDARY,
                    action = { _: Boolean ->
                        navigationManager.pop()
                    },
                ),
                DialogButtonData(
                    title = translator.get(KWordTranslation.NOTIFICATION_SETTINGS_DIALOG_OPEN_SETTINGS),
                    style = DialogButtonStyle.PRIMARY,
                    action = { _: Boolean ->
                        navigationManager.pop()
                        navigationManager.handleAction(NewsNavigationAction.OpenSystemNotificationSettings)
                    },
                ),
            ),
            dismissClosure = { navigationManager.pop() },
        )
        navigationManager.push(
            NewsNavigationRoute.Dialog(
                data,
                analyticsContext,
            )
        )
    }

    companion object {
        /**
         * Bundles the scope, navigation manager and analytics context, in that order, into a Koin
         * ParametersHolder.
         */
        fun parameters(
            coroutineScope: CoroutineScope,
            navigationManager: NewsNavigationManager,
            analyticsContext: AnalyticsContext,
        ): ParametersHolder = org.koin.core.parameter.parametersOf(
            coroutineScope,
            navigationManager,
            analyticsContext,
        )
    }
}
