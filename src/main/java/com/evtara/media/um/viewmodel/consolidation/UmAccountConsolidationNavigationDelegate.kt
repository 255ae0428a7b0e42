package com.evtara.media.um.viewmodel.consolidation

import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate

interface UmAccountConsolidationNavigationDelegate : UmBaseNavigationDelegate {
    /**
     * [serializedData] is a UmAccountConsolidationConfirmationNavigationData as JSON.
     */
    fun navigateToConfirmation(serializedData: String)
}
