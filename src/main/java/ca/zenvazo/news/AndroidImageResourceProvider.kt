/*
 * Maps the SDK's ZenvaZoImageResources entries to Android drawable IDs for Trikot image view
 * models. The map is built once per instance from every enum value. Lookups return null for
 * TrikotImageResource.none and otherwise cast the resource and read its drawable from the map.
 */
package ca.zenvazo.news

import android.content.Context
import com.evtara.media.news.sdk.resource.ZenvaZoImageResources
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceProvider

class AndroidImageResourceProvider : ImageViewModelResourceProvider {

    /**
     * The exhaustive when means a new enum value will not compile until it gets a drawable here.
     */
    private val resourceMap = ZenvaZoImageResources.values().associateWith { zenvaZoImageResource ->
        return@associateWith when (zenvaZoImageResource) {
            ZenvaZoImageResources.TOPICAL_CARD_DISMISS_BUTTON -> R.drawable.ic_menu_close
            ZenvaZoImageResources.TOPICAL_CARD_PLACEHOLDER -> R.drawable.img_card_placeholder
            ZenvaZoImageResources.RIGHT_ARROW -> R.drawable.ic_chevron_right
            ZenvaZoImageResources.EXPAND -> R.drawable.ic_expand
        }
    }

    override fun resourceIdFromResource(resource: TrikotImageResource, context: Context): Int? {
        return if (resource == TrikotImageResource.none) {
            null
        } else {
            // Any other resource that is not a ZenvaZoImageResources throws ClassCastException
            // here.
            resourceMap[resource as ZenvaZoImageResources]
        }
    }
}
