package com.welredor.android.aaid

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.welredor.android.Alias
import com.welredor.android.identity.AliasProvider

/** The device's advertising id as an identity, unless the user limited ad tracking. */
class AaidAliasProvider(context: Context) : AliasProvider {
    private val context = context.applicationContext

    override fun alias(): Alias? = try {
        val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
        val id = info.id
        if (info.isLimitAdTrackingEnabled || id.isNullOrBlank()) null else Alias.create(TAG, id)
    } catch (e: Exception) {
        null
    }

    companion object {
        const val TAG = "aaid"
    }
}
