package ca.zenvazo.lib.vidi.player.metadata

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * A video's metadata as it was when its activity was destroyed for a configuration change: the
 * same video, resuming at the saved position, with the viewer's mobile-data consent in its extras.
 */
class SavedInstanceMetadata(
    private val metadata: VideoMetadata,
    private val position: Int,
    private val hasUserGivenMobileConsent: Boolean,
) : VideoMetadata by metadata {

    override fun getLastPosition(): Long = position.toLong()

    override fun getExtras(): Bundle = Bundle(metadata.extras ?: Bundle()).apply {
        putBoolean(HAS_USER_GIVEN_MOBILE_CONSENT, hasUserGivenMobileConsent)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(metadata, flags)
        dest.writeInt(position)
        dest.writeInt(if (hasUserGivenMobileConsent) 1 else 0)
    }

    companion object {
        const val HAS_USER_GIVEN_MOBILE_CONSENT = "ca.zenvazo.lib.vidi.player.metadata.HAS_USER_GIVEN_MOBILE_CONSENT"

        @JvmField
        val CREATOR = object : Parcelable.Creator<SavedInstanceMetadata> {
            override fun createFromParcel(source: Parcel) = SavedInstanceMetadata(
                source.readParcelable(VideoMetadata::class.java.classLoader)!!,
                source.readInt(),
                source.readInt() == 1,
            )

            override fun newArray(size: Int) = arrayOfNulls<SavedInstanceMetadata>(size)
        }
    }
}
