// Stand-in for the toolkit's declarative component factory: written from its callers in this project.
package com.dralanor.trikot.viewmodels.declarative.components.factory

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDPickerViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDRichTextSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Builds the declarative components; each builder's closure configures the new component. */
class VMDComponents {
    class Text {
        companion object {
            fun empty(coroutineScope: CoroutineScope, closure: VMDTextViewModelImpl.() -> Unit = {}) =
                VMDTextViewModelImpl(coroutineScope).apply(closure)

            fun withContent(text: String, coroutineScope: CoroutineScope, closure: VMDTextViewModelImpl.(String) -> Unit = {}) =
                VMDTextViewModelImpl(coroutineScope).apply { this.text = text; closure(text) }

            fun withContent(text: Flow<String>, coroutineScope: CoroutineScope, closure: VMDTextViewModelImpl.() -> Unit = {}) =
                VMDTextViewModelImpl(coroutineScope).apply { bindText(text); closure() }

            fun withSpans(text: String, spans: kotlin.collections.List<VMDRichTextSpan>, coroutineScope: CoroutineScope, closure: VMDTextViewModelImpl.() -> Unit = {}) =
                VMDTextViewModelImpl(coroutineScope).apply { this.text = text; this.spans = spans; closure() }
        }
    }

    class Button {
        companion object {
            fun withText(text: String, coroutineScope: CoroutineScope, closure: VMDButtonViewModelImpl<VMDTextContent>.() -> Unit = {}) =
                VMDButtonViewModelImpl(coroutineScope, VMDTextContent(text)).apply(closure)

            fun withImage(image: VMDImageResource, coroutineScope: CoroutineScope, contentDescription: String? = null, closure: VMDButtonViewModelImpl<VMDImageContent>.() -> Unit = {}) =
                VMDButtonViewModelImpl(coroutineScope, VMDImageContent(image, contentDescription)).apply(closure)

            fun withTextImage(content: VMDTextImagePairContent, coroutineScope: CoroutineScope, closure: VMDButtonViewModelImpl<VMDTextImagePairContent>.() -> Unit = {}) =
                VMDButtonViewModelImpl(coroutineScope, content).apply(closure)
        }
    }

    class Image {
        companion object {
            fun local(res: VMDImageResource, coroutineScope: CoroutineScope, contentDescription: String? = null, closure: VMDImageViewModelImpl.() -> Unit = {}) =
                VMDImageViewModelImpl(coroutineScope).apply {
                    image = VMDImageDescriptor.Local(res)
                    this.contentDescription = contentDescription
                    closure()
                }

            fun remote(url: String?, placeholderImageResource: VMDImageResource, coroutineScope: CoroutineScope, contentDescription: String? = null, closure: VMDImageViewModelImpl.() -> Unit = {}) =
                VMDImageViewModelImpl(coroutineScope).apply {
                    image = VMDImageDescriptor.Remote(url, placeholderImageResource)
                    this.contentDescription = contentDescription
                    closure()
                }
        }
    }

    class List {
        companion object {
            fun <E : VMDIdentifiableContent> empty(coroutineScope: CoroutineScope, closure: (VMDListViewModelImpl<E>) -> Unit = {}) =
                VMDListViewModelImpl<E>(coroutineScope).also(closure)

            fun <E : VMDIdentifiableContent> of(vararg listItems: E, coroutineScope: CoroutineScope, closure: (VMDListViewModelImpl<E>) -> Unit = {}) =
                VMDListViewModelImpl(coroutineScope, listItems.toList()).also(closure)
        }
    }

    class Toggle {
        companion object {
            fun withText(text: String, coroutineScope: CoroutineScope, closure: VMDToggleViewModelImpl<VMDTextContent>.() -> Unit = {}) =
                VMDToggleViewModelImpl(coroutineScope, VMDTextContent(text)).apply(closure)
        }
    }

    class Picker {
        companion object {
            /** The element whose identifier is [selectedId] starts selected. */
            fun <E : VMDIdentifiableContent> withElements(
                coroutineScope: CoroutineScope,
                elements: kotlin.collections.List<E>,
                selectedId: String? = null,
                closure: VMDPickerViewModelImpl<E>.() -> Unit = {},
            ) = VMDPickerViewModelImpl(coroutineScope, elements, elements.indexOfFirst { it.identifier == selectedId }).apply(closure)
        }
    }
}
