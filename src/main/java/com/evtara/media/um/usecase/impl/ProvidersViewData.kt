/*
 * Holds the BDU providers to list together with the success and error URLs.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.model.BduProvider

data class ProvidersViewData(
    val providers: List<BduProvider>,
    val successUrl: String,
    val errorUrl: String
)
