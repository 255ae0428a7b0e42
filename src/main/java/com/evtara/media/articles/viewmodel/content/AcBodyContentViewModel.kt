/*
 * Defines the set of article body block contracts the view layer can render. The outer interface
 * combines VMDViewModel with VMDIdentifiableContent, and each nested variant extends it, so every
 * block carries an identifier. Implementations such as the ones in this package fill these members
 * from ArticleViewData. Navigation and link handling are passed in as callbacks, so blocks trigger
 * actions without owning them.
 */
package com.evtara.media.articles.viewmodel.content

import ca.zenvazo.jasper.api.config.JasperPlaybackRequestOverrides
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import com.evtara.media.articles.factories.AcBodyWidgetViewModel
import com.evtara.media.articles.viewmodel.image.AcPreviewableGalleryImageViewModel
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel
import com.evtara.media.articles.viewmodel.video.AcChromecastOverlayItemViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDHtmlTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDProgressViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AcBodyContentViewModel : VMDViewModel, VMDIdentifiableContent {
    interface HtmlText : AcBodyContentViewModel, VMDHtmlTextViewModel {
        val addParagraphPadding: Boolean
        /**
         * The HTML implementation sets this only when the view data carries a Heading attribute,
         * using its level; otherwise it is null.
         */
        val headingLevel: Int?
    }

    interface ListEmbed : AcBodyContentViewModel {
        val items: List<AcListEmbedItemViewModel>
        /**
         * Nullable, so a list embed may carry no link handler; callers must check before invoking
         * it with a URL.
         */
        val urlActionBlock: ((String) -> Unit)?
    }

    interface VideoEmbed : AcBodyContentViewModel {
        /**
         * These three callbacks let the player send the user elsewhere without the block holding
         * any navigation logic itself.
         */
        val navigateToWifiOnlySetting: () -> Unit
        val navigateToSubscription: () -> Unit
        val navigateToSignIn: () -> Unit
        val brandConfiguration: JasperBrandConfiguration
        val maxWidth: Float
        val contentId: String
        val chromecastOverlay: AcChromecastOverlayItemViewModel
        val thumbnailImage: VMDButtonViewModel<AcResizableImageViewModel>
        val playIcon: VMDImageViewModel
        val videoPlayerAccessibilityText: String
        /**
         * Nullable, so a video may carry no playback language; null must be handled wherever this
         * value is read.
         */
        val playbackLanguage: String?
        val playbackRequestOverrides: JasperPlaybackRequestOverrides
        val clipId: String?
        val title: String?
        val description: String?

        fun resetEmbed()
    }

    interface GalleryImageEmbed : AcBodyContentViewModel {
        val maxWidth: Float
        val gallery: AcPreviewableGalleryImageViewModel
    }

    interface QuoteEmbed : AcBodyContentViewModel {
        val content: String
    }

    interface WidgetContent : AcBodyContentViewModel {
        /**
         * Nullable, so a widget block may exist with no widget to show; renderers must handle the
         * null case.
         */
        val content: AcBodyWidgetViewModel?
    }

    interface HtmlEmbed : AcBodyContentViewModel {
        val externalContentUrl: String
        /**
         * Unlike the advertisement label, this may be null, while the action text next to it is
         * always a non-null String.
         */
        val accessibilityText: String?
        val accessibilityActionText: String
        /**
         * Nullable, so an HTML embed may come without a width; the layout must then size it
         * without one.
         */
        val width: Float?
        val loading: VMDProgressViewModel
        val webView: AcWebViewModel
    }

    interface Advertisement : AcBodyContentViewModel {
        val adUnitId: String
        val slotName: String
        val accessibilityText: String
    }

    interface StatsTableEmbed : AcBodyContentViewModel {
        val urlActionBlock: ((String) -> Unit)?
        val webView: AcWebViewModel
    }

    interface NativeTableEmbed : AcBodyContentViewModel {
        /**
         * Each inner list is one row of cell strings, and header holds the column titles; nothing
         * here makes row lengths match the header.
         */
        val rows: List<List<String>>
        val header: List<String>
    }

    interface LeaderProfileEmbed : AcBodyContentViewModel {
        val bullets: List<String>
        val title: String?
    }
}
