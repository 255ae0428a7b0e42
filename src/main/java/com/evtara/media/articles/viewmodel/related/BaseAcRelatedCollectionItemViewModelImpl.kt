/*
 * Base for related-collection item view models that supplies a list of accessibility actions as an
 * observable property. The property starts with the constructor's initial list and can then be
 * driven by a flow through either bind method. It is exposed in the property mapping under the key
 * accessibilityActions.
 */
package com.evtara.media.articles.viewmodel.related

import com.evtara.media.articles.viewmodel.shared.AcAccessibilityAction
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BaseAcRelatedCollectionItemViewModelImpl(
  accessibilityActionsInitialValue: List<AcAccessibilityAction>,
  coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), AcRelatedCollectionItemViewModel {
  /**
   * Must stay declared above accessibilityActions, because that delegate reads this lazy during
   * construction and initializers run in declaration order.
   */
  private val lazyAccessibilityActionsProperty =
      lazy { emit(accessibilityActionsInitialValue, this, coroutineScope) }

  override var accessibilityActions: List<AcAccessibilityAction> by getAccessibilityActionsProperty()

  /**
   * Has the same effect as bindAccessibilityActions: the property takes its values from the given
   * flow through updateProperty.
   */
  fun bind(accessibilityActions: Flow<List<AcAccessibilityAction>>) {
    updateProperty(this::accessibilityActions, accessibilityActions)
  }

  fun bindAccessibilityActions(flow: Flow<List<AcAccessibilityAction>>) {
    updateProperty(this::accessibilityActions, flow)
  }

  fun getAccessibilityActionsProperty(): VMDFlowProperty<List<AcAccessibilityAction>> {
    return lazyAccessibilityActionsProperty.value
  }

  fun flowForAccessibilityActions(): Flow<List<AcAccessibilityAction>> {
    return flowForProperty(this::accessibilityActions)
  }

  override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy { buildPropertyMapping() }

  /**
   * Copies the parent mapping and then sets this key, replacing any parent entry with the same
   * name.
   */
  private fun buildPropertyMapping(): Map<String, VMDFlowProperty<*>> {
    val mapping = super.propertyMapping.toMutableMap()
    mapping["accessibilityActions"] = getAccessibilityActionsProperty()
    return mapping
  }
}
