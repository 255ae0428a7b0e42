/*
 * Holds the main article screen's current article index and font size, each backed by a
 * VMDFlowProperty that a companion factory creates lazily. Both vars delegate to those same
 * objects, so reads and writes go through them. propertyMapping exposes the same objects by name.
 * Values can be fed in from Flows through the bind methods and read back as Flows through the
 * flowFor methods.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.model.AcFontSize
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BaseAcMainViewModelImpl(currentArticleIndexInitialValue: Int, acFontSizeInitialValue: AcFontSize, coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope), AcMainViewModel {
    companion object {
        fun createCurrentArticleIndexProperty(initialValue: Int, viewModel: BaseAcMainViewModelImpl, scope: CoroutineScope): VMDFlowProperty<Int> {
            return emit(initialValue, viewModel, scope)
        }
        fun createAcFontSizeProperty(initialValue: AcFontSize, viewModel: BaseAcMainViewModelImpl, scope: CoroutineScope): VMDFlowProperty<AcFontSize> {
            return emit(initialValue, viewModel, scope)
        }
    }

    /**
     * These lazy fields must stay declared above the delegated vars. Kotlin evaluates the by
     * expressions during construction in declaration order, so the getters would otherwise read a
     * field that is still unset. This also forces both lazies during construction.
     */
    private val currentArticleIndexDelegate: Lazy<VMDFlowProperty<Int>> = lazy { createCurrentArticleIndexProperty(currentArticleIndexInitialValue, this, coroutineScope) }
    private val acFontSizeDelegate: Lazy<VMDFlowProperty<AcFontSize>> = lazy { createAcFontSizeProperty(acFontSizeInitialValue, this, coroutineScope) }
    override var currentArticleIndex: Int by getCurrentArticleIndexProperty()
    override var acFontSize: AcFontSize by getAcFontSizeProperty()

    /**
     * Built on first access from a copy of the inherited map, so put replaces any inherited entry
     * with the same key.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            put("currentArticleIndex", getCurrentArticleIndexProperty())
            put("acFontSize", getAcFontSizeProperty())
    }}
    /**
     * Equivalent to calling bindCurrentArticleIndex and then bindAcFontSize.
     */
    fun bind(currentArticleIndex: Flow<Int>, acFontSize: Flow<AcFontSize>) {
        updateProperty(this::currentArticleIndex, currentArticleIndex)
        updateProperty(this::acFontSize, acFontSize)
    }
    fun bindAcFontSize(flow: Flow<AcFontSize>) = updateProperty(this::acFontSize, flow)
    fun bindCurrentArticleIndex(flow: Flow<Int>) = updateProperty(this::currentArticleIndex, flow)
	fun getAcFontSizeProperty() : VMDFlowProperty<AcFontSize> = acFontSizeDelegate.value
	fun getCurrentArticleIndexProperty() : VMDFlowProperty<Int> = currentArticleIndexDelegate.value
    /**
     * Takes the property reference, so the flow comes from the same delegate that backs the var.
     */
    fun flowForAcFontSize(): Flow<AcFontSize> = flowForProperty(this::acFontSize)
    fun flowForCurrentArticleIndex(): Flow<Int> = flowForProperty(this::currentArticleIndex)
}
