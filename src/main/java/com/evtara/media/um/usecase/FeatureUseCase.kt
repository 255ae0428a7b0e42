package com.evtara.media.um.usecase

interface FeatureUseCase {
    fun getRequiresPermissionForPhoneNetworkState(): Boolean
    fun getSupportsMultiLanguageSubscribe(): Boolean
}
