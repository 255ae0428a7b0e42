/*
 * Shows the consolidation confirmation screen and turns the controller's navigation requests into
 * activity results and screen changes. Its binding and its
 * UmAccountConsolidationConfirmationViewModelController are created lazily on first read, and it
 * is opened with a serialized data string kept as an intent extra. Plan list and plan selection
 * requests both fall back to the plain navigateBack(). A token request first stores an
 * authentication result, and a DTC login request reports RESULT_OK with no data before switching
 * to DTCLoginPortalActivity.
 */
package com.evtara.media.um.accountconsolidation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evtara.media.um.android.databinding.ActivityAccountConsolidationConfirmationBinding
import com.evtara.media.um.common.AuthenticationResultContract
import com.evtara.media.um.common.BaseViewModelActivity
import com.evtara.media.um.dtc.DTCLoginPortalActivity
import com.evtara.media.um.model.Token
import com.evtara.media.um.utils.applyUMWindowInsets
import com.evtara.media.um.utils.enableUMEdgeToEdge
import com.evtara.media.um.utils.extraSerializedData
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationConfirmationNavigationDelegate
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationConfirmationViewModelController

class AccountConsolidationConfirmationActivity : BaseViewModelActivity(), UmAccountConsolidationConfirmationNavigationDelegate {
    private val bindingLazy = lazy { createBinding(this) }
    override val binding by bindingLazy
    private val viewModelControllerLazy = lazy { createViewModelController(this) }
    override val viewModelController by viewModelControllerLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUMEdgeToEdge()
        binding.root.applyUMWindowInsets()
    }

    override fun navigateToPlanList() {
        navigateBack()
    }

    override fun navigateToPlanSelection() {
        navigateBack()
    }

    override fun navigateBack(token: Token.Value) {
        // The result carrying the token is recorded before navigateBack() runs, so it is already
        // in place whatever that call does next.
        setResult(RESULT_OK, AuthenticationResultContract.createResultIntent(token))
        navigateBack()
    }

    override fun navigateToDTCLogin() {
        setResult(RESULT_OK)
        startActivity(DTCLoginPortalActivity.intent(this))
        finish()
    }

    override fun navigateToAccountConsolidation(serializedData: String) {
        // Unlike navigateToConfirmation on the consolidation screen, this does not finish, so the
        // confirmation screen stays beneath the new consolidation screen.
        startActivity(AccountConsolidationActivity.intent(this, serializedData))
    }

    companion object {
        fun intent(
            context: Context,
            serializedData: String
        ): Intent = Intent(context, AccountConsolidationConfirmationActivity::class.java).extraSerializedData(serializedData)

        private fun createBinding(activity: AccountConsolidationConfirmationActivity): ActivityAccountConsolidationConfirmationBinding {
            return ActivityAccountConsolidationConfirmationBinding.inflate(activity.layoutInflater)
        }

        private fun createViewModelController(activity: AccountConsolidationConfirmationActivity): UmAccountConsolidationConfirmationViewModelController {
            return activity.getViewModelController(UmAccountConsolidationConfirmationViewModelController::class)
        }
    }
}
