package com.evtara.media.articles.viewmodel.hero

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.evtara.media.articles.viewmodel.image.AcPreviewableImageViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * One item of the carousel at the top of an article.
 */
sealed interface AcHeroCarouselItemViewModel : VMDViewModel, VMDIdentifiableContent {
    override val identifier: String

    /**
     * An image, which a tap shows full screen.
     */
    interface Image : AcHeroCarouselItemViewModel {
        val image: AcPreviewableImageViewModel
    }
}
