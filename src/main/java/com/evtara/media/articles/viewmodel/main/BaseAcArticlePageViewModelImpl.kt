/*
 * Abstract base for article page view models that makes `articleState` an observable declarative
 * property. The property is built from the initial value and added to `propertyMapping` under the
 * name "articleState", keeping the parent's entries. Flows passed to `bind` or `bindArticleState`
 * drive its value through `updateProperty`, and `flowForArticleState` exposes it as a flow.
 */
package com.evtara.media.articles.viewmodel.main

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BaseAcArticlePageViewModelImpl(
    articleStateInitialValue: AcArticleStateViewModel,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope), AcArticlePageViewModel {
    private val articleStateProperty by lazy {
        emit(articleStateInitialValue, this, coroutineScope)
    }
    override var articleState: AcArticleStateViewModel by articleStateProperty

    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            // The key is the same as the property's name, and the parent's mappings are copied
            // first, so the base properties stay registered.
            put("articleState", articleStateProperty)
        }
    }

    fun bind(articleState: Flow<AcArticleStateViewModel>) {
        updateProperty(this::articleState, articleState)
    }

    /**
     * Does the same as `bind`.
     */
    fun bindArticleState(flow: Flow<AcArticleStateViewModel>) {
        updateProperty(this::articleState, flow)
    }

    fun flowForArticleState(): Flow<AcArticleStateViewModel> {
        return flowForProperty(this::articleState)
    }
}
