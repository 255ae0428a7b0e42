/*
 * Builds the overlay shown on a video while it is cast. It holds a remote thumbnail, a local cast
 * icon and an uppercased "casting" label. All three components are created once at construction
 * and share the given coroutine scope, so their content stays fixed for the life of the instance.
 */
package com.evtara.media.articles.viewmodel.video

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.resource.AcImageResource
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

internal class AcChromecastOverlayItemViewModelImpl(
    coroutineScope: CoroutineScope,
    i18n: I18N,
    imageUrl: String?,
) : AcChromecastOverlayItemViewModel,
    VMDViewModelImpl(coroutineScope) {

    /**
     * A null imageUrl is passed on as an empty string rather than skipping the image. The
     * thumbnail component therefore always exists and carries the article placeholder resource.
     */
    override val chromecastVideoThumbnailImage: VMDImageViewModel =
        VMDComponents.Image.remote(
            url = imageUrl ?: "",
            placeHolderResource = AcImageResource.ARTICLE_IMAGE_PLACEHOLDER,
            coroutineScope = coroutineScope,
        )

    override val chromecastIcon: VMDImageViewModel =
        VMDComponents.Image.local(
            image = AcImageResource.CHROMECAST_ICON,
            coroutineScope = coroutineScope,
        )

    /**
     * The translation is read once and uppercased with Locale.ROOT, so the case mapping does not
     * depend on the device locale.
     */
    override val chromecastLabel: VMDTextViewModel =
        VMDComponents.Text.withContent(
            content = i18n[AcKWordTranslation.AC_CHROMECAST_CASTING].uppercase(Locale.ROOT),
            coroutineScope = coroutineScope,
        )
}
