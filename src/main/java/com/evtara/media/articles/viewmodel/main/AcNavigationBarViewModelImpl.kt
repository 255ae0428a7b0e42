/*
 * Builds the navigation bar state for an article screen from an article data-state flow, a
 * dark-mode flow and a font-size use case. The article flow is split into a loading flag and the
 * article values, and these drive the category image, title, loading shimmer and font-size icon.
 * While loading, the shimmer shows and the image and font-size icon hide. The close button calls
 * the navigateBack callback. The logo is shown only when a brand override is given. The font-size
 * picker starts at the stored size and writes each later pick back to the use case.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.AcFontSize
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.AcFontSizeUseCase
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AcNavigationBarViewModelImpl(
    coroutineScope: CoroutineScope,
    i18N: I18N,
    articleFlow: Flow<DataState<ArticleViewData, Throwable>>,
    isDark: Flow<Boolean>,
    fontSizeUseCase: AcFontSizeUseCase,
    brandOverride: AcBrand?,
    navigateBack: () -> Unit
) : VMDViewModelImpl(coroutineScope), AcNavigationBarViewModel {

    val articleData = articleFlow
        .filterValue()

    /**
     * Pending state becomes true here; this flag decides whether the image, shimmer and font-size
     * icon are visible.
     */
    val isLoading: Flow<Boolean> = articleFlow
        .map { it.isPending(false) }

    val categoryImageUrl = articleData
        .combine(isDark) { article, isDarkTemp ->
            if (isDarkTemp)
                // In dark mode the high-contrast URL is preferred, falling back to the regular one
                // when it is null; the result can still be null, which hides the image.
                article.categoryImageUrlHighContrast ?: article.categoryImageUrlRegular
            else
                article.categoryImageUrlRegular
        }

    override val navigationButton: VMDButtonViewModel<VMDImageContent> = VMDComponents.Button.withImage(
        AcImageResource.CLOSE_ICON,
        coroutineScope,
        i18N.get(AcKWordTranslation.AC_CLOSE_ARTICLE),
    ) {
        // Tapping the button does nothing but call the navigateBack callback.
        actionBlock = navigateBack
    }

    override val logo: VMDImageViewModel = VMDComponents.Image.local(
        AcImageResource.TOP_BAR_LOGO,
        coroutineScope,
        brandOverride?.let {
            // The logo's accessibility text names the brand; without an override the text is null.
            i18N.t(AcKWordTranslation.AC_TOP_BAR_BRAND_LOGO, "brand" to it.name)
        }
    ) {
        // The logo is visible only with a brand override, which matches the null text above.
        hidden = brandOverride == null
    }

    override val image: VMDImageViewModel = VMDImageViewModelImpl(coroutineScope).apply {
        bindImage(
            categoryImageUrl
                .map {
                    VMDImageDescriptor.Remote(it)
                }
        )

        // The image hides if either flag is true, e.g. loading false with a null URL still gives
        // hidden true.
        bindHidden(combine(isLoading, categoryImageUrl.map { it == null }) { isLoading, categoryNull -> isLoading || categoryNull })
    }

    override val title: VMDTextViewModel = VMDComponents.Text.empty(coroutineScope) {
        // A null category title is shown as an empty string.
        bindText(articleData.map { it.categoryTitle ?: "" })
    }

    override val loadingShimmer: VMDViewModel = VMDViewModelImpl(coroutineScope).apply {
        // The shimmer is the inverse of the loading flag, so it is visible only while the image
        // and font-size icon are hidden.
        bindHidden(isLoading.map { !it })
    }

    override val fontSizeImage: VMDImageViewModel = VMDComponents.Image.local(
        AcImageResource.FONT_SIZE_ICON,
        coroutineScope,
        i18N.get(AcKWordTranslation.AC_FONT_SIZE_BUTTON_ACCESSIBILITY)
    ) {
        bindHidden(isLoading)
    }

    override val fontSizePicker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>> =
        VMDComponents.Picker.withElements(
            coroutineScope,
            AcFontSize.entries.map {
                // Each item's identifier is its enum name, which lets valueOf below map a
                // selection back to an AcFontSize.
                VMDContentPickerItemViewModelImpl(coroutineScope, VMDTextContent(i18N.get(it.key)), it.name)
            },
            fontSizeUseCase.fontSize.name
        ) {
            // Saves each newly selected font size, skipping the initial selection
            coroutineScope.launch {
                // An index outside the element list is ignored through getOrNull instead of
                // throwing.
                flowForProperty(this@withElements::selectedIndex).drop(1).collect { index ->
                    elements.getOrNull(index)?.let {
                        fontSizeUseCase.fontSize = AcFontSize.valueOf(it.identifier)
                    }
                }
            }
        }

    /**
     * The accessibility strings are resolved once at construction and are not bound to flows.
     */
    override val closeFontSizeAccessibilityText = i18N.get(AcKWordTranslation.AC_CLOSE)

    override val selectedFontSizeItemAccessibilityText =
        i18N.get(AcKWordTranslation.AC_SELECTED_FONT_SIZE_ITEM_ACCESSIBILITY)
}
