/*
 * Maps each AcImageResource value to an Android drawable id and serves that mapping to two lookup
 * interfaces. resourceIdForResource returns the raw id for a VMDImageResource, while the
 * composable painterForResource returns a Painter for a PilotImageResource. The id table is built
 * once per provider instance, when the provider is constructed. Both lookups accept the broader
 * library types and return null for anything that is not an AcImageResource.
 */
package com.evtara.media.articles.resource

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.evtara.media.articles.android.R
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.ui.PilotImageResourceProvider
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.configuration.VMDImageProvider
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

class AcImageResourceProvider : VMDImageProvider, PilotImageResourceProvider {
    /**
     * Built eagerly by walking every enum value, so the map holds one entry per AcImageResource
     * constant and a lookup for such a value never misses.
     */
    private val resourceIdMap: Map<AcImageResource, Int> =
        enumValues<AcImageResource>().associateWith {
            // The when has no else branch, so adding an AcImageResource constant without a
            // drawable here is a compile error rather than a runtime null.
            when (it) {
                AcImageResource.NAVIGATE_UP_ICON -> R.drawable.ac_ic_arrow_back
                AcImageResource.ARTICLE_IMAGE_PLACEHOLDER -> R.drawable.ac_article_image_placeholder
                AcImageResource.AUTHOR_IMAGE_PLACEHOLDER -> R.drawable.ac_author_image_placeholder
                AcImageResource.UP_NEXT_PLACEHOLDER -> R.drawable.ac_up_next_placeholder
                AcImageResource.ARTICLE_ERROR_ICON -> R.drawable.ac_article_error
                AcImageResource.FONT_SIZE_ICON -> R.drawable.ac_font_size
                AcImageResource.SHARE_ICON -> R.drawable.ac_share
                AcImageResource.CLOSE_ICON -> R.drawable.ac_ic_video_close
                AcImageResource.VIDEO_PLAY_ICON -> R.drawable.ac_ic_play
                AcImageResource.VIDEO_LOCK_ICON -> R.drawable.ac_ic_lock
                AcImageResource.VIDEO_PLAYER_PLAY_ICON -> R.drawable.ac_ic_video_player_play
                AcImageResource.VIDEO_PLAYER_PAUSE_ICON -> R.drawable.ac_ic_video_player_pause
                AcImageResource.CHROMECAST_ICON -> R.drawable.ac_ic_chromecast
                AcImageResource.BOOKMARK_ICON -> R.drawable.ac_ic_bookmark
                AcImageResource.BOOKMARK_FILLED_ICON -> R.drawable.ac_ic_bookmark_filled
                AcImageResource.BOOKMARK_FILLED_ICON_SMALL -> R.drawable.ac_ic_bookmark_filled_small
                AcImageResource.TRUST_REPORT_AN_ERROR_ICON -> R.drawable.ac_ic_trust_report_an_error
                AcImageResource.TRUST_EDITORIAL_STANDARDS_ICON -> R.drawable.ac_ic_trust_editorial_standards
                AcImageResource.TRUST_WHY_TRUST_US_ICON -> R.drawable.ac_ic_trust_why_trust_us
                AcImageResource.TRUST_LABEL_MORE_INFORMATION_ICON -> R.drawable.ac_ic_trust_label_more_information
                AcImageResource.BIG_RIGHT_CHEVRON_ICON -> R.drawable.ac_ic_big_chevron
                AcImageResource.EXTERNAL_LINK_ICON -> R.drawable.ac_ic_external_link
                AcImageResource.TOP_BAR_LOGO -> R.drawable.ac_ic_arrow_back
                AcImageResource.ARTICLE_CLOSE_ICON -> R.drawable.ac_ic_article_close
                AcImageResource.CHEVRON_RIGHT_ICON -> R.drawable.ac_ic_chevron_right
                AcImageResource.CHEVRON_LEFT_ICON -> R.drawable.ac_ic_chevron_left
                AcImageResource.SPONSOR_IMAGE_PLACEHOLDER -> R.drawable.ac_sponsor_image_placeholder
            }
        }

    /**
     * The context is not read, so the result depends only on the resource: SHARE_ICON gives
     * R.drawable.ac_share, and a resource of another type gives null.
     */
    override fun resourceIdForResource(resource: VMDImageResource, context: Context): Int? {
        return (resource as? AcImageResource)?.let {
            resourceIdMap[it]
        }
    }

    @Composable
    override fun painterForResource(resource: PilotImageResource): Painter? {
        // The safe cast limits the library's painterResource extension to AcImageResource values;
        // other resources yield null without creating a painter.
        return (resource as? AcImageResource)?.painterResource()
    }
}
