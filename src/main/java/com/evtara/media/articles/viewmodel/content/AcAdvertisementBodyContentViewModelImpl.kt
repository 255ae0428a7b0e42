/*
 * Exposes an advertisement body block to the view layer by copying the ad unit and slot from the
 * article view data and resolving a localized accessibility label once, at construction.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcAdvertisementBodyContentViewModelImpl(
    coroutineScope: CoroutineScope,
    i18N: I18N,
    viewData: ArticleViewData.BodyContent.Advertisement,
    override val identifier: String,
) : VMDViewModelImpl(coroutineScope), AcBodyContentViewModel.Advertisement {
    override val adUnitId: String = viewData.adUnitId
    override val slotName: String = viewData.slotName
    /**
     * This is a val, so the label is looked up once; a later change of I18N language does not
     * update it on this instance.
     */
    override val accessibilityText: String = i18N.get(AcKWordTranslation.AC_ADVERTISEMENT_ACCESSIBILITY)
}
