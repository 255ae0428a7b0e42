package com.evtara.media.um.viewmodel.consolidation

import com.evtara.media.um.model.Token
import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate

/**
 * Where the screen after the consolidation leads, as the signed-in account requires.
 */
interface UmAccountConsolidationConfirmationNavigationDelegate : UmBaseNavigationDelegate {
    fun navigateToPlanList()

    fun navigateToPlanSelection()

    fun navigateBack(token: Token.Value)

    fun navigateToDTCLogin()

    /**
     * [serializedData] is a UmAccountConsolidationNavigationData as JSON.
     */
    fun navigateToAccountConsolidation(serializedData: String)
}
