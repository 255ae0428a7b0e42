// Stand-in for the toolkit's declarative component factory: written from its callers in this project.
package com.dralanor.trikot.viewmodels.declarative.components.factory

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDPickerViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDProgressViewModelImpl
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

/** Configures a new component; it is both the receiver and the argument. */
typealias VMDClosure<T> = T.(T) -> Unit

private fun <T> T.configure(initializer: VMDClosure<T>?, closure: VMDClosure<T>): T = apply {
    initializer?.invoke(this, this)
    closure(this, this)
}

/**
 * Builds the declarative components. Each builder's closure (named initializer by some callers)
 * configures the new component; callers name some values in several ways.
 */
class VMDComponents {
    class Text {
        companion object {
            fun empty(coroutineScope: CoroutineScope, closure: VMDClosure<VMDTextViewModelImpl> = {}) =
                VMDTextViewModelImpl(coroutineScope).configure(null, closure)

            fun withContent(
                text: String? = null,
                coroutineScope: CoroutineScope,
                content: String? = null,
                initializer: VMDClosure<VMDTextViewModelImpl>? = null,
                closure: VMDClosure<VMDTextViewModelImpl> = {},
            ) = VMDTextViewModelImpl(coroutineScope).apply { this.text = text ?: content ?: "" }.configure(initializer, closure)

            fun withContent(
                text: Flow<String>? = null,
                coroutineScope: CoroutineScope,
                content: Flow<String>? = null,
                initializer: VMDClosure<VMDTextViewModelImpl>? = null,
                closure: VMDClosure<VMDTextViewModelImpl> = {},
            ) = VMDTextViewModelImpl(coroutineScope).apply { (text ?: content)?.let { bindText(it) } }.configure(initializer, closure)

            fun withSpans(text: String, spans: kotlin.collections.List<VMDRichTextSpan>, coroutineScope: CoroutineScope, closure: VMDClosure<VMDTextViewModelImpl> = {}) =
                VMDTextViewModelImpl(coroutineScope).apply { this.text = text; this.spans = spans }.configure(null, closure)
        }
    }

    class Button {
        companion object {
            fun withText(text: String, coroutineScope: CoroutineScope, initializer: VMDClosure<VMDButtonViewModelImpl<VMDTextContent>>? = null, closure: VMDClosure<VMDButtonViewModelImpl<VMDTextContent>> = {}) =
                VMDButtonViewModelImpl(coroutineScope, VMDTextContent(text)).configure(initializer, closure)

            fun withImage(image: VMDImageResource, coroutineScope: CoroutineScope, contentDescription: String? = null, closure: VMDClosure<VMDButtonViewModelImpl<VMDImageContent>> = {}) =
                VMDButtonViewModelImpl(coroutineScope, VMDImageContent(image, contentDescription)).configure(null, closure)

            /** Its closure takes the button as argument only, so `this` in it stays the caller's. */
            fun withTextImage(
                content: VMDTextImagePairContent,
                coroutineScope: CoroutineScope,
                initializer: ((VMDButtonViewModelImpl<VMDTextImagePairContent>) -> Unit)? = null,
                closure: (VMDButtonViewModelImpl<VMDTextImagePairContent>) -> Unit = {},
            ) = VMDButtonViewModelImpl(coroutineScope, content).apply {
                initializer?.invoke(this)
                closure(this)
            }
        }
    }

    class Image {
        companion object {
            fun empty(coroutineScope: CoroutineScope, closure: VMDClosure<VMDImageViewModelImpl> = {}) =
                VMDImageViewModelImpl(coroutineScope).configure(null, closure)

            fun local(
                res: VMDImageResource? = null,
                coroutineScope: CoroutineScope,
                contentDescription: String? = null,
                image: VMDImageResource? = null,
                closure: VMDClosure<VMDImageViewModelImpl> = {},
            ) = VMDImageViewModelImpl(coroutineScope).apply {
                this.image = VMDImageDescriptor.Local(res ?: image ?: VMDImageResource.none)
                this.contentDescription = contentDescription
            }.configure(null, closure)

            fun remote(
                url: String?,
                placeholderImageResource: VMDImageResource? = null,
                coroutineScope: CoroutineScope,
                contentDescription: String? = null,
                placeHolderResource: VMDImageResource? = null,
                closure: VMDClosure<VMDImageViewModelImpl> = {},
            ) = VMDImageViewModelImpl(coroutineScope).apply {
                image = VMDImageDescriptor.Remote(url, placeholderImageResource ?: placeHolderResource ?: VMDImageResource.none)
                this.contentDescription = contentDescription
            }.configure(null, closure)
        }
    }

    class List {
        companion object {
            fun <E : VMDIdentifiableContent> empty(coroutineScope: CoroutineScope, closure: VMDClosure<VMDListViewModelImpl<E>> = {}) =
                VMDListViewModelImpl<E>(coroutineScope).configure(null, closure)

            fun <E : VMDIdentifiableContent> of(vararg listItems: E, coroutineScope: CoroutineScope, closure: VMDClosure<VMDListViewModelImpl<E>> = {}) =
                VMDListViewModelImpl(coroutineScope, listItems.toList()).configure(null, closure)
        }
    }

    class Progress {
        companion object {
            /** A progress without a known amount (a spinner). */
            fun indeterminate(coroutineScope: CoroutineScope, closure: VMDClosure<VMDProgressViewModelImpl> = {}) =
                VMDProgressViewModelImpl(coroutineScope).configure(null, closure)
        }
    }

    class Toggle {
        companion object {
            fun withText(text: String, isOn: Boolean = false, coroutineScope: CoroutineScope, initializer: VMDClosure<VMDToggleViewModelImpl<VMDTextContent>>? = null, closure: VMDClosure<VMDToggleViewModelImpl<VMDTextContent>> = {}) =
                VMDToggleViewModelImpl(coroutineScope, VMDTextContent(text), isOn).configure(initializer, closure)
        }
    }

    class Picker {
        companion object {
            /** The element whose identifier is [selectedId] (or [initialSelectionId]) starts selected. */
            fun <E : VMDIdentifiableContent> withElements(
                coroutineScope: CoroutineScope,
                elements: kotlin.collections.List<E>,
                selectedId: String? = null,
                initialSelectionId: String? = null,
                initializer: VMDClosure<VMDPickerViewModelImpl<E>>? = null,
                closure: VMDClosure<VMDPickerViewModelImpl<E>> = {},
            ): VMDPickerViewModelImpl<E> {
                val initialId = selectedId ?: initialSelectionId
                return VMDPickerViewModelImpl(coroutineScope, elements, elements.indexOfFirst { it.identifier == initialId })
                    .configure(initializer, closure)
            }
        }
    }
}
