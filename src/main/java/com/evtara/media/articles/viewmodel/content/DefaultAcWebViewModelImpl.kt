/*
 * Holds the state of a web content view: an HTML string, an optional base URL and MIME type, and a
 * suspend callback that returns a Boolean for location permission requests. Each value lives in a
 * lazily built VMDFlowProperty seeded from the constructor, and the public vars read and write
 * through those properties. The bind methods hand Flows to updateProperty for one value or all
 * four, and the flowFor methods return flowForProperty for a single value.
 */
package com.evtara.media.articles.viewmodel.content

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal open class DefaultAcWebViewModelImpl(
    htmlInitialValue: String,
    baseUrlInitialValue: String? = null,
    mimeTypeInitialValue: String? = null,
    onLocationPermissionRequestInitialValue: suspend () -> Boolean,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope),
    AcWebViewModel {
    /**
     * Built on first access from the constructor's initial value, this view model and the given
     * scope; the three properties below follow the same pattern.
     */
    private val htmlProperty: VMDFlowProperty<String> by lazy {
        emit(
            htmlInitialValue,
            this,
            coroutineScope,
        )
    }
    private val baseUrlProperty: VMDFlowProperty<String?> by lazy {
        emit(
            baseUrlInitialValue,
            this,
            coroutineScope,
        )
    }
    private val mimeTypeProperty: VMDFlowProperty<String?> by lazy {
        emit(
            mimeTypeInitialValue,
            this,
            coroutineScope,
        )
    }
    private val onLocationPermissionRequestProperty: VMDFlowProperty<suspend () -> Boolean> by lazy {
        emit(
            onLocationPermissionRequestInitialValue,
            this,
            coroutineScope,
        )
    }

    /**
     * The vars read the lazy properties as the object is constructed, so the property declarations
     * above must stay before these vars or their delegates would still be unset.
     */
    override var html: String by htmlProperty
    override var baseUrl: String? by baseUrlProperty
    override var mimeType: String? by mimeTypeProperty
    override var onLocationPermissionRequest: suspend () -> Boolean by onLocationPermissionRequestProperty

    /**
     * Copies the parent's entries and adds one entry per var, keyed by that var's name; put
     * replaces any parent entry that has the same key.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<out Any?>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            put("html", htmlProperty)
            put("baseUrl", baseUrlProperty)
            put("mimeType", mimeTypeProperty)
            put("onLocationPermissionRequest", onLocationPermissionRequestProperty)
        }
    }

    /**
     * Passes all four flows to updateProperty in one call, the same way the single-value bind
     * methods below each do for one flow.
     */
    fun bind(
        html: Flow<String>,
        baseUrl: Flow<String?>,
        mimeType: Flow<String?>,
        onLocationPermissionRequest: Flow<suspend () -> Boolean>,
    ) {
        updateProperty(DefaultAcWebViewModelImpl::html, html)
        updateProperty(DefaultAcWebViewModelImpl::baseUrl, baseUrl)
        updateProperty(DefaultAcWebViewModelImpl::mimeType, mimeType)
        updateProperty(DefaultAcWebViewModelImpl::onLocationPermissionRequest, onLocationPermissionRequest)
    }

    fun bindBaseUrl(baseUrl: Flow<String?>) {
        updateProperty(DefaultAcWebViewModelImpl::baseUrl, baseUrl)
    }

    fun bindHtml(html: Flow<String>) {
        updateProperty(DefaultAcWebViewModelImpl::html, html)
    }

    fun bindMimeType(mimeType: Flow<String?>) {
        updateProperty(DefaultAcWebViewModelImpl::mimeType, mimeType)
    }

    fun bindOnLocationPermissionRequest(onLocationPermissionRequest: Flow<suspend () -> Boolean>) {
        updateProperty(DefaultAcWebViewModelImpl::onLocationPermissionRequest, onLocationPermissionRequest)
    }

    /**
     * Each flowFor method passes one property reference to flowForProperty.
     */
    fun flowForBaseUrl() = flowForProperty(DefaultAcWebViewModelImpl::baseUrl)

    fun flowForHtml() = flowForProperty(DefaultAcWebViewModelImpl::html)

    fun flowForMimeType() = flowForProperty(DefaultAcWebViewModelImpl::mimeType)

    fun flowForOnLocationPermissionRequest() = flowForProperty(DefaultAcWebViewModelImpl::onLocationPermissionRequest)
}
