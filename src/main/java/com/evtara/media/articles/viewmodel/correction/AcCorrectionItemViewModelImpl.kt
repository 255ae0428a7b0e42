/*
 * Builds the display texts for one correction entry: a localized heading chosen from the entry's
 * type, and the entry's own description. Both are fixed when the object is constructed.
 */
package com.evtara.media.articles.viewmodel.correction

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutineScope goes both to the base view model and to each text component it creates.
 */
class AcCorrectionItemViewModelImpl(
    coroutineScope: CoroutineScope,
    viewData: ArticleViewData.TrustViewData.Correction,
    i18N: I18N
) : VMDViewModelImpl(coroutineScope),
    AcCorrectionItemViewModel {

    /**
     * The when covers both correction types with no else branch, so a new CorrectionType will not
     * compile until it gets a translation key here.
     */
    override val title: VMDTextViewModel = VMDComponents.Text.withContent(
        text = when (viewData.type) {
            ArticleViewData.TrustViewData.Correction.CorrectionType.CORRECTION -> {
                i18N.get(key = AcKWordTranslation.AC_TRUST_CORRECTION_TITLE)
            }

            ArticleViewData.TrustViewData.Correction.CorrectionType.CLARIFICATION -> {
                i18N.get(key = AcKWordTranslation.AC_TRUST_CLARIFICATION_TITLE)
            }
        },
        coroutineScope = coroutineScope
    )

    /**
     * The description is shown as given in viewData, with no translation or formatting.
     */
    override val description: VMDTextViewModel = VMDComponents.Text.withContent(
        text = viewData.description,
        coroutineScope = coroutineScope
    )
}
