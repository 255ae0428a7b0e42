/*
 * Turns UMColorResource values into Color for Android. A subclass needs only a Context and an
 * implementation of getColorInApp to act as a full UmColorResourceProvider.
 */
package com.evtara.media.um.common

import android.content.Context
import com.evtara.media.um.android.R
import com.evtara.media.um.resource.UMColorResource
import com.evtara.media.um.resource.UmZenvaZoColorResource
import com.evtara.media.um.resource.UmColorResourceProvider
import com.evtara.media.um.utils.getCommonColorFromResource
import com.dralanor.trikot.viewmodels.properties.Color

abstract class UmAndroidColorResourceProvider(private val context: Context) : UmColorResourceProvider {
    /**
     * This is reached only for resources that are not UmZenvaZoColorResource, so it never sees the
     * four library colours mapped in getColor.
     */
    abstract fun getColorInApp(colorResource: UMColorResource): Color

    /**
     * The user management's own colours resolve from this library's resources. Every other UMColorResource goes
     * to getColorInApp, so subclasses handle only their own resource types.
     */
    override fun getColor(colorResource: UMColorResource): Color {
        return when (colorResource) {
            is UmZenvaZoColorResource -> {
                context.getCommonColorFromResource(
                    when (colorResource) {
                        UmZenvaZoColorResource.BRAND_COLOR -> R.color.colorAccent
                        UmZenvaZoColorResource.BRAND_TEXT_COLOR -> R.color.um_brand_text
                        UmZenvaZoColorResource.MAIN_TEXT_COLOR -> R.color.um_primary_text
                        UmZenvaZoColorResource.LINK_COLOR -> R.color.um_link_color
                    })
            }
            else -> getColorInApp(colorResource)
        }
    }
}
