/*
 * Maps shared image resource constants to Android drawable ids for the Trikot image view model
 * layer. resourceIdFromResource returns null for the none resource and for any resource that is
 * not a UmZenvaZoImageResources. Every other resource goes through an exhaustive when, which picks
 * exactly one drawable per constant.
 */
package com.evtara.media.um.common

import android.content.Context
import com.evtara.media.um.android.R
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.resource.UmZenvaZoImageResources.*
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceProvider

class UmAndroidImageResourceProvider : ImageViewModelResourceProvider {

    override fun resourceIdFromResource(resource: TrikotImageResource, context: Context): Int? {
        // none is checked before the type test, so it maps to null even if it were a
        // UmZenvaZoImageResources constant.
        if (resource == TrikotImageResource.none) return null
        if (resource is UmZenvaZoImageResources) {
            return getAndroidPlatformResource(resource)
        }
        // Resources of other types yield null rather than an error, so the caller shows no image
        // for them.
        return null
    }

    /**
     * This when has no else branch, so a new UmZenvaZoImageResources constant will not compile
     * until it is given a drawable here.
     */
    private fun getAndroidPlatformResource(
        mediaImageResource: UmZenvaZoImageResources
    ): Int = when (mediaImageResource) {
        BRAND_NAV_BAR_LOGO -> R.drawable.ic_brand_logo
        WHITE_BACKGROUND -> R.drawable.white_background
        MAGNIFYING_GLASS -> R.drawable.ic_search_grey
        EMAIL_ICON -> R.drawable.ic_baseline_mail
        PASSWORD_ERROR -> R.drawable.ic_password_error
        PASSWORD_RULE_CHECKBOX_CHECK -> R.drawable.ic_password_checkbox_check
        PASSWORD_RULE_CHECKBOX_UNCHECK -> R.drawable.ic_password_checkbox_uncheck
        SHOW_PASSWORD_ICON -> R.drawable.ic_show_password_button
        HIDE_PASSWORD_ICON -> R.drawable.ic_hide_password_button
        ERROR_ICON -> R.drawable.um_ic_warning
        VALIDATION_SUCCESS_ICON -> R.drawable.um_ic_validation_success
    }
}
