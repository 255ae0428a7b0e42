/*
 * Screen for creating a password, acting as the navigation delegate its view model controller
 * calls. The binding and the controller are built lazily, and the controller is created from the
 * serialized data in the launching intent. onCreate sets up edge-to-edge insets and the list of
 * password rules. It then watches the phone input and moves the cursor to the end when several
 * characters arrive at once.
 */
package com.evtara.media.um.dtc

import com.evtara.media.um.viewmodel.password.UmPasswordRuleViewModel
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.evtara.media.um.android.R
import com.evtara.media.um.android.databinding.ActivityCreatePasswordBinding
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.um.common.AuthenticationResultContract
import com.evtara.media.um.common.BaseViewModelActivity
import com.evtara.media.um.common.UmAndroidNavigationConfiguration
import com.evtara.media.um.common.viewModelAdapter
import com.evtara.media.um.dtc.subscribe.UmCreatePasswordNavigationDelegate
import com.evtara.media.um.dtc.subscribe.UmCreatePasswordViewModel
import com.evtara.media.um.dtc.subscribe.UmCreatePasswordViewModelController
import com.evtara.media.um.model.Token
import com.evtara.media.um.utils.enableUMEdgeToEdge
import com.evtara.media.um.utils.applyUMWindowInsets
import com.evtara.media.um.utils.extraSerializedData
import com.evtara.media.utils.extensions.multiLet
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.withPreviousValue

class CreatePasswordActivity : BaseViewModelActivity(), UmCreatePasswordNavigationDelegate {
    override val binding: ActivityCreatePasswordBinding by lazy { inflateBinding(this) }

    /**
     * A missing extra is passed on as an empty string.
     */
    override val viewModelController: UmCreatePasswordViewModelController by lazy {
        createViewModelController(
            this
        )
    }

    /**
     * An OK result carrying the token is set only on success; otherwise the result is left
     * unchanged before the inherited no-argument navigateBack runs.
     */
    override fun navigateBack(loginSuccess: Boolean, token: Token.Value?) {
        if (loginSuccess) {
            setResult(Activity.RESULT_OK, AuthenticationResultContract.createResultIntent(token))
        }
        navigateBack()
    }

    override fun navigateToConfirmSubscription() {
        navigateTo(UmAndroidNavigationConfiguration.planSelectionClass)
    }

    override fun navigateToEmailConfirmation(serializedData: String) {
        // The token is null when the current token is not a Token.Value.
        val token = UmApp.instance.umServiceLocator.tokenRepository.currentToken as? Token.Value
        // The OK result is set and this screen closes before the email confirmation is launched
        // through activityResultLauncher.
        navigateBack(loginSuccess = true, token = token)
        activityResultLauncher.launch(UmDtcEmailConfirmationActivity.intent(this, serializedData))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUMEdgeToEdge()
        val view: View = binding.root
        applyUMWindowInsets(view)
        // The rules list is vertical, and each UmPasswordRuleViewModel item is bound to the
        // view_create_password_rule layout.
        binding.createPassword.rules.layoutManager = LinearLayoutManager(this)
        binding.createPassword.rules.adapter =
            viewModelAdapter<UmPasswordRuleViewModel>(R.layout.view_create_password_rule, this)
        (viewModel as UmCreatePasswordViewModel).phoneInput.userInput
            .withPreviousValue()
            .observe(this) {
                    (old: String?, new: String?) ->
                val oldLength: Int? = old?.count()
                // The new length is read from the EditText itself, not from the stream value.
                val newLength: Int? = binding.phoneInput.editText?.text?.count()
                multiLet(oldLength, newLength) { first, second ->
                    val index = new?.count()!! - first!!
                    // Growth above two characters, as from a paste or autofill, puts the cursor
                    // after the field's last character.
                    if (index > 2)
                        binding.phoneInput.editText?.setSelection(second)
                }
            }
    }

    companion object {
        private fun inflateBinding(activity: CreatePasswordActivity): ActivityCreatePasswordBinding =
            ActivityCreatePasswordBinding.inflate(activity.layoutInflater)

        private fun createViewModelController(activity: CreatePasswordActivity): UmCreatePasswordViewModelController =
            activity.getViewModelController(
                UmCreatePasswordViewModelController::class,
                activity.extraSerializedData ?: ""
            )

        /**
         * Builds the launch intent, carrying serializedData as the extra that
         * createViewModelController reads.
         */
        fun intent(context: Context, serializedData: String): Intent =
            Intent(context, CreatePasswordActivity::class.java).apply {
                extraSerializedData(serializedData)
            }
    }
}
