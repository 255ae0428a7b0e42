package ca.zenvazo.jasper.common.managers

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

/**
 * Whether the device offers picture-in-picture, and whether the player is in it now. The player
 * view asks the activity to enter it; this only holds what came of that.
 */
class AndroidPictureInPictureManager(context: Context) {
    val isPictureInPictureAvailable: BehaviorSubject<Boolean> = Publishers.behaviorSubject(
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    )

    val isPictureInPictureActive: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    fun setIsPictureInPictureActive(active: Boolean) {
        isPictureInPictureActive.value = active
    }
}
