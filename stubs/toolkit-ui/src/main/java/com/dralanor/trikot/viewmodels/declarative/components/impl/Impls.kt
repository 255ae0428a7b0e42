// Stand-in for the toolkit's declarative component implementations: written from its callers in this project.
package com.dralanor.trikot.viewmodels.declarative.components.impl

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDControlViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDHtmlTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerItemViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDProgressViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDRichTextSpan
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

open class VMDTextViewModelImpl(coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope), VMDTextViewModel {
    private val textProperty = emit("", this, coroutineScope)
    private val spansProperty = emit(emptyList<VMDRichTextSpan>(), this, coroutineScope)
    override var text: String by textProperty
    override var spans: List<VMDRichTextSpan> by spansProperty
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping + mapOf("text" to textProperty, "spans" to spansProperty)
    }

    fun bindText(flow: Flow<String>) = updateProperty(this::text, flow)

    fun bindSpans(flow: Flow<List<VMDRichTextSpan>>) = updateProperty(this::spans, flow)
}

open class VMDHtmlTextViewModelImpl(coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope), VMDHtmlTextViewModel {
    private val textProperty = emit("", this, coroutineScope)
    override var text: String by textProperty
    override var urlAction: ((String) -> Unit)? = null
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy { super.propertyMapping + ("text" to textProperty) }

    fun bindText(flow: Flow<String>) = updateProperty(this::text, flow)
}

open class VMDControlViewModelImpl(coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope), VMDControlViewModel {
    private val isEnabledProperty = emit(true, this, coroutineScope)
    override var isEnabled: Boolean by isEnabledProperty
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy { super.propertyMapping + ("isEnabled" to isEnabledProperty) }

    fun bindEnabled(flow: Flow<Boolean>) = updateProperty(this::isEnabled, flow)

    fun bindIsEnabled(flow: Flow<Boolean>) = bindEnabled(flow)
}

/** A button; its action is also set by [setActionBlock], which some callers call by name. */
open class VMDButtonViewModelImpl<C>(coroutineScope: CoroutineScope, content: C) :
    VMDControlViewModelImpl(coroutineScope), VMDButtonViewModel<C> {
    private val contentProperty = emit(content, this, coroutineScope)
    private val actionBlockProperty = emit<() -> Unit>({}, this, coroutineScope)
    override var content: C by contentProperty
    override var actionBlock: () -> Unit by actionBlockProperty
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping + mapOf("content" to contentProperty, "actionBlock" to actionBlockProperty)
    }

    @JvmName("assignActionBlock")
    fun setActionBlock(actionBlock: () -> Unit) {
        this.actionBlock = actionBlock
    }

    /** The action block, under the shorter name some callers give it. */
    var action: () -> Unit
        get() = actionBlock
        set(value) {
            actionBlock = value
        }

    fun bindContent(flow: Flow<C>) = updateProperty(this::content, flow)

    fun bindAction(flow: Flow<() -> Unit>) = updateProperty(this::actionBlock, flow)
}

open class VMDImageViewModelImpl(coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope), VMDImageViewModel {
    private val imageProperty = emit<VMDImageDescriptor>(VMDImageDescriptor.Local(VMDImageResource.none), this, coroutineScope)
    private val contentDescriptionProperty = emit<String?>(null, this, coroutineScope)
    override var image: VMDImageDescriptor by imageProperty
    override var contentDescription: String? by contentDescriptionProperty
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping + mapOf("image" to imageProperty, "contentDescription" to contentDescriptionProperty)
    }

    fun bindImage(flow: Flow<VMDImageDescriptor>) = updateProperty(this::image, flow)

    fun bindContentDescription(flow: Flow<String?>) = updateProperty(this::contentDescription, flow)
}

open class VMDListViewModelImpl<E : VMDIdentifiableContent>(coroutineScope: CoroutineScope, elements: List<E> = emptyList()) :
    VMDViewModelImpl(coroutineScope), VMDListViewModel<E> {
    private val elementsProperty = emit(elements, this, coroutineScope)
    override var elements: List<E> by elementsProperty
        @JvmName("assignElements") set
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy { super.propertyMapping + ("elements" to elementsProperty) }

    fun setElements(elements: List<E>) {
        this.elements = elements
    }

    /** Makes the elements follow the flow. */
    fun setElements(elements: Flow<List<E>>) = bindElements(elements)

    fun bindElements(flow: Flow<List<E>>) = updateProperty(this::elements, flow)
}

open class VMDToggleViewModelImpl<C>(coroutineScope: CoroutineScope, label: C, isOn: Boolean = false) :
    VMDControlViewModelImpl(coroutineScope), VMDToggleViewModel<C> {
    private val labelProperty = emit(label, this, coroutineScope)
    private val isOnProperty = emit(isOn, this, coroutineScope)
    override var label: C by labelProperty
    override var isOn: Boolean by isOnProperty
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping + mapOf("label" to labelProperty, "isOn" to isOnProperty)
    }

    override fun onValueChange(isOn: Boolean) {
        if (isEnabled) this.isOn = isOn
    }

    fun bindIsOn(flow: Flow<Boolean>) = updateProperty(this::isOn, flow)

    fun bindLabel(flow: Flow<C>) = updateProperty(this::label, flow)
}

open class VMDContentPickerItemViewModelImpl<C : VMDContent>(
    coroutineScope: CoroutineScope,
    content: C,
    override val identifier: String,
) : VMDViewModelImpl(coroutineScope), VMDPickerItemViewModel<C> {
    private val contentProperty = emit(content, this, coroutineScope)
    override var content: C by contentProperty
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy { super.propertyMapping + ("content" to contentProperty) }
}

open class VMDPickerViewModelImpl<E : VMDIdentifiableContent>(
    coroutineScope: CoroutineScope,
    elements: List<E> = emptyList(),
    selectedIndex: Int = -1,
) : VMDControlViewModelImpl(coroutineScope), VMDPickerViewModel<E> {
    private val elementsProperty = emit(elements, this, coroutineScope)
    private val selectedIndexProperty = emit(selectedIndex, this, coroutineScope)
    override var elements: List<E> by elementsProperty
    override var selectedIndex: Int by selectedIndexProperty
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping + mapOf("elements" to elementsProperty, "selectedIndex" to selectedIndexProperty)
    }

    override fun onSelectedIndexChange(index: Int) {
        if (isEnabled && index in elements.indices) selectedIndex = index
    }

    fun bindElements(flow: Flow<List<E>>) = updateProperty(this::elements, flow)

    fun bindSelectedIndex(flow: Flow<Int>) = updateProperty(this::selectedIndex, flow)
}

open class VMDProgressViewModelImpl(coroutineScope: CoroutineScope, progress: Float? = null) :
    VMDViewModelImpl(coroutineScope), VMDProgressViewModel {
    private val progressProperty = emit(progress, this, coroutineScope)
    override var progress: Float? by progressProperty
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy { super.propertyMapping + ("progress" to progressProperty) }

    fun bindProgress(flow: Flow<Float?>) = updateProperty(this::progress, flow)
}

open class VMDTextFieldViewModelImpl(coroutineScope: CoroutineScope, text: String = "", placeholder: String = "") :
    VMDControlViewModelImpl(coroutineScope), VMDTextFieldViewModel {
    private val textProperty = emit(text, this, coroutineScope)
    private val placeholderProperty = emit(placeholder, this, coroutineScope)
    override var text: String by textProperty
    override var placeholder: String by placeholderProperty
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping + mapOf("text" to textProperty, "placeholder" to placeholderProperty)
    }

    override fun onValueChange(text: String) {
        if (isEnabled) this.text = text
    }

    fun bindText(flow: Flow<String>) = updateProperty(this::text, flow)
}
