/*
 * Holds one provider, which may be null, with success and error URLs.
 */
package com.evtara.media.um.usecase

import com.evtara.media.um.model.BduProvider

data class ProviderViewData(val provider: BduProvider?, val successUrl: String, val errorUrl: String)
