/*
 * Holds a list of providers sharing one success URL and one error URL.
 */
package com.evtara.media.um.usecase

import com.evtara.media.um.model.BduProvider

data class ProvidersViewData(val providers: List<BduProvider>, val successUrl: String, val errorUrl: String)
