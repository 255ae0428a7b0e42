/*
 * Declares what the article navigation bar exposes to its views: an image and a title, a logo with
 * a loading shimmer, a font-size picker with its image and accessibility texts, and a navigation
 * button that shows image content.
 */
package com.evtara.media.articles.viewmodel.main

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AcNavigationBarViewModel : VMDViewModel {
    val image: VMDImageViewModel
    val title: VMDTextViewModel

    val logo: VMDImageViewModel
    val loadingShimmer: VMDViewModel

    /**
     * Each picker item carries text content, which is the label for one font size choice.
     */
    val fontSizePicker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>>
    val fontSizeImage: VMDImageViewModel
    val closeFontSizeAccessibilityText: String
    val selectedFontSizeItemAccessibilityText: String

    val navigationButton: VMDButtonViewModel<VMDImageContent>
}
