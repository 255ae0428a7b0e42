// Stand-in for the toolkit's declarative components (text, button, image, list, toggle, picker, progress, text field): written from its callers in this project.
package com.dralanor.trikot.viewmodels.declarative.components

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDRichTextSpan
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface VMDTextViewModel : VMDViewModel {
    val text: String
    val spans: List<VMDRichTextSpan>
}

interface VMDHtmlTextViewModel : VMDViewModel {
    val text: String

    /** The HTML shown; the text unless a view model holds its own. */
    val html: String get() = text

    /** What a tap on a link does with its address; without one, the link opens as usual. */
    val urlAction: ((String) -> Unit)? get() = null
}

/** A control that can be disabled. */
interface VMDControlViewModel : VMDViewModel {
    val isEnabled: Boolean
}

/** A button showing [content] (a content, or another view model) and running [actionBlock] when tapped. */
interface VMDButtonViewModel<C> : VMDControlViewModel {
    val content: C
    val actionBlock: () -> Unit
}

/** An image; a Java class in the project implements exactly these members. */
interface VMDImageViewModel : VMDViewModel {
    val image: VMDImageDescriptor
    val contentDescription: String?
}

interface VMDListViewModel<E : VMDIdentifiableContent> : VMDViewModel {
    val elements: List<E>
}

interface VMDToggleViewModel<C> : VMDControlViewModel {
    val label: C
    val isOn: Boolean
    fun onValueChange(isOn: Boolean)
}

interface VMDPickerItemViewModel<C> : VMDIdentifiableContent, VMDViewModel {
    val content: C
}

interface VMDPickerViewModel<E : VMDIdentifiableContent> : VMDControlViewModel {
    val elements: List<E>
    val selectedIndex: Int
    fun onSelectedIndexChange(index: Int)
}

/** Progress from 0 to 1; null while it cannot be told. */
interface VMDProgressViewModel : VMDViewModel {
    val progress: Float?
}

interface VMDTextFieldViewModel : VMDControlViewModel {
    val text: String
    val placeholder: String
    fun onValueChange(text: String)
}
