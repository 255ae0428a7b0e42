/*
 * Checks for the Android 13+ notification permission on behalf of one activity, requests it, and
 * can send the user to the notification settings. The answer from the system request dialog is
 * written to the storage use case, so the stored notification flag follows the user's choice. On
 * older releases the permission is treated as granted and no dialog is shown.
 */
package ca.zenvazo.news.util

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class PermissionManager(private val activity: AppCompatActivity) {

    /**
     * This is registered in a property initializer, so the manager must be created before the
     * activity reaches STARTED, as AndroidX requires for result launchers.
     */
    private val activityResultLauncher: ActivityResultLauncher<String> = activity.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        val notificationUseCase =
            NewsApp.instance.serviceLocator.storageUseCase
        notificationUseCase.setNotificationEnabled(isGranted)
    }

    /**
     * Below API 33 there is no runtime notification permission, so this reports true.
     */
    fun isNotificationPermissionGranted(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED else true

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun requestNotificationPermission() {
        // If the permission is already granted nothing is launched, so the callback does not run
        // and the stored flag is left unchanged.
        if (!isNotificationPermissionGranted()) {
            activityResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    fun openSettingsNotificationDialog() {
        // On releases older than API 33 this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val builder = MaterialAlertDialogBuilder(activity)
            val dialog = builder.setMessage(R.string.notification_settings_dialog_message)
                .setPositiveButton(R.string.open_settings) { _, _ ->
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    activity.startActivity(intent)
                }.setNegativeButton(R.string.cancel, null)
            dialog.show()
        }
    }

    companion object
}
