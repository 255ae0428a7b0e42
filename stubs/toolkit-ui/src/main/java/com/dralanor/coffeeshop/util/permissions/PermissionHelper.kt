// Stand-in for the toolkit's permission helper: written from its callers in this project.
package com.dralanor.coffeeshop.util.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionHelper {
    @JvmStatic
    fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun arePermissionsGranted(context: Context, permissions: Array<String>): Boolean =
        permissions.all { isPermissionGranted(context, it) }
}
