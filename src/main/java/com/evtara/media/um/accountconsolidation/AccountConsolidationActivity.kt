/*
 * Shows the account consolidation screen, whose create-password section lists password rules in a
 * RecyclerView built from UmPasswordRuleViewModel items. The view binding and the
 * UmAccountConsolidationViewModelController are built lazily on first read, and the activity acts
 * as the controller's navigation delegate. The screen is opened with a serialized data string
 * stored as an intent extra. When the controller asks for confirmation, the activity passes a
 * serialized string on to AccountConsolidationConfirmationActivity and closes itself.
 */
package com.evtara.media.um.accountconsolidation

import com.evtara.media.um.viewmodel.password.UmPasswordRuleViewModel
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtara.media.um.android.R
import com.evtara.media.um.android.databinding.ActivityAccountConsolidationBinding
import com.evtara.media.um.common.BaseViewModelActivity
import com.evtara.media.um.common.UmVerticalLinearItemDecorator
import com.evtara.media.um.common.viewModelAdapter
import com.evtara.media.um.utils.applyUMWindowInsets
import com.evtara.media.um.utils.enableUMEdgeToEdge
import com.evtara.media.um.utils.extraSerializedData
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationNavigationDelegate
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationViewModelController
import com.dralanor.coffeeshop.extensions.dpToPx

class AccountConsolidationActivity : BaseViewModelActivity(), UmAccountConsolidationNavigationDelegate {
    private val bindingLazy = lazy { createBinding(this) }
    override val binding by bindingLazy
    private val viewModelControllerLazy = lazy { createViewModelController(this) }
    override val viewModelController by viewModelControllerLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUMEdgeToEdge()
        binding.root.applyUMWindowInsets()

        // The rules list shows nothing until it has both a layout manager and an adapter. Each
        // rule row uses the view_create_password_rule layout, and rows are separated by a 12 dp
        // gap converted to pixels.
        binding.createPassword.rules.apply {
            layoutManager = LinearLayoutManager(this@AccountConsolidationActivity)
            addItemDecoration(UmVerticalLinearItemDecorator(12.dpToPx))
            adapter = viewModelAdapter<UmPasswordRuleViewModel>(R.layout.view_create_password_rule, this@AccountConsolidationActivity)
        }
    }

    override fun navigateToConfirmation(serializedData: String) {
        startActivity(AccountConsolidationConfirmationActivity.intent(this, serializedData))
        // Finishing takes this screen off the back stack, so going back from the confirmation
        // screen skips it.
        finish()
    }

    companion object {
        private fun createViewModelController(activity: AccountConsolidationActivity): UmAccountConsolidationViewModelController {
            return activity.getViewModelController(UmAccountConsolidationViewModelController::class)
        }

        private fun createBinding(activity: AccountConsolidationActivity): ActivityAccountConsolidationBinding {
            return ActivityAccountConsolidationBinding.inflate(activity.layoutInflater)
        }

        fun intent(context: Context, serializedData: String): Intent = Intent(context, AccountConsolidationActivity::class.java).extraSerializedData(serializedData)
    }
}
