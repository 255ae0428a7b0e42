/*
 * Holds one article's state: whether it is the current article, and the id of the video playing,
 * which may be null. Each is backed by a lazily created VMDFlowProperty that the vars delegate to.
 * The same objects are listed by name in propertyMapping, fed from Flows by the bind methods and
 * exposed as Flows by the flowFor methods.
 */
package com.evtara.media.articles.viewmodel.main

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The default on playingVideoId sits before coroutineScope, which has no default. A caller can
 * omit it only by passing coroutineScope as a named argument, for example
 * BaseDataImpl-subclass(true, coroutineScope = scope).
 */
abstract class BaseDataImpl(isCurrentArticleInitialValue: Boolean, playingVideoIdInitialValue: String? = null, coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope), AcArticleStateViewModel.Data {
    companion object {
        fun createPlayingVideoIdProperty(initialValue: String?, viewModel: BaseDataImpl, scope: CoroutineScope): VMDFlowProperty<String?> {
            return emit(initialValue, viewModel, scope)
        }
        fun createIsCurrentArticleProperty(initialValue: Boolean, viewModel: BaseDataImpl, scope: CoroutineScope): VMDFlowProperty<Boolean> {
            return emit(initialValue, viewModel, scope)
        }
    }

    /**
     * Declaration order matters: the delegated vars below call these getters while the object is
     * being constructed, so the fields must already be assigned.
     */
    private val isCurrentArticleDelegate: Lazy<VMDFlowProperty<Boolean>> = lazy { createIsCurrentArticleProperty(isCurrentArticleInitialValue, this, coroutineScope) }
    private val playingVideoIdDelegate: Lazy<VMDFlowProperty<String?>> = lazy { createPlayingVideoIdProperty(playingVideoIdInitialValue, this, coroutineScope) }
    override var isCurrentArticle: Boolean by getIsCurrentArticleProperty()
    /**
     * A null initial value is kept as is, because the property type is String?.
     */
    override var playingVideoId: String? by getPlayingVideoIdProperty()

    /**
     * Extends a copy of the inherited mapping; the string keys mirror the var names.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            put("isCurrentArticle", getIsCurrentArticleProperty())
            put("playingVideoId", getPlayingVideoIdProperty())
    }}
    /**
     * Equivalent to calling bindIsCurrentArticle and then bindPlayingVideoId.
     */
    fun bind(isCurrentArticle: Flow<Boolean>, playingVideoId: Flow<String?>) {
        updateProperty(this::isCurrentArticle, isCurrentArticle)
        updateProperty(this::playingVideoId, playingVideoId)
    }
    fun bindIsCurrentArticle(flow: Flow<Boolean>) = updateProperty(this::isCurrentArticle, flow)
    fun bindPlayingVideoId(flow: Flow<String?>) = updateProperty(this::playingVideoId, flow)
	fun getIsCurrentArticleProperty() : VMDFlowProperty<Boolean> = isCurrentArticleDelegate.value
	fun getPlayingVideoIdProperty() : VMDFlowProperty<String?> = playingVideoIdDelegate.value
    fun flowForIsCurrentArticle(): Flow<Boolean> = flowForProperty(this::isCurrentArticle)
    fun flowForPlayingVideoId(): Flow<String?> = flowForProperty(this::playingVideoId)
}
