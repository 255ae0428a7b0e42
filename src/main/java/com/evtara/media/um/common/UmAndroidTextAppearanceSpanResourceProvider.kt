/*
 * Turns shared text appearance constants into Android TextAppearanceSpan objects built from app
 * styles. spanFromResource returns null for the none resource. Otherwise it casts the resource to
 * UmTextAppearanceResource and lets an exhaustive when choose the style.
 */
package com.evtara.media.um.common

import android.content.Context
import android.text.ParcelableSpan
import android.text.style.TextAppearanceSpan
import com.evtara.media.um.android.R
import com.evtara.media.um.resource.UmTextAppearanceResource
import com.evtara.media.um.resource.UmTextAppearanceResource.*
import com.dralanor.trikot.viewmodels.resource.TextAppearanceResource
import com.dralanor.trikot.viewmodels.resources.TextAppearanceSpanResourceProvider

class UmAndroidTextAppearanceSpanResourceProvider : TextAppearanceSpanResourceProvider {
    /**
     * TextAppearanceSpan(Context, int) reads the style's text attributes through the given
     * context.
     */
    fun createSpan(styleResId: Int, context: Context): TextAppearanceSpan {
        return TextAppearanceSpan(context, styleResId)
    }

    override fun spanFromResource(
        resource: TextAppearanceResource, context: Context
    ): ParcelableSpan? {
        if (resource == TextAppearanceResource.none) return null
        // The cast throws ClassCastException for any TextAppearanceResource that is neither none
        // nor a UmTextAppearanceResource.
        return getAndroidPlatformResource(resource as UmTextAppearanceResource, context)
    }

    private fun getAndroidPlatformResource(
        textAppearanceResource: UmTextAppearanceResource,
        context: Context
    ): ParcelableSpan? = when (textAppearanceResource) {
        CREATE_ACCOUNT_LEGAL_LINKS -> {
            createSpan(R.style.UM_AccountLegalLink, context)
        }
    }
}
