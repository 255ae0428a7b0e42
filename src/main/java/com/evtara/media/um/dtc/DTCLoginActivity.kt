/*
 * Direct-to-consumer login screen, acting as the navigation delegate its view model controller
 * calls. The binding and the controller are built lazily, and the controller is created from the
 * serialized extra set by intent. Successful logins return RESULT_OK with a token intent to the
 * caller. Other routes open account consolidation, password reset or plan screens. Orientation is
 * locked to sensor portrait when the controller asks for it.
 */
package com.evtara.media.um.dtc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import com.evtara.media.um.accountconsolidation.AccountConsolidationActivity
import com.evtara.media.um.android.databinding.ActivityLoginDtcBinding
import com.evtara.media.um.common.AuthenticationResultContract
import com.evtara.media.um.common.BaseViewModelActivity
import com.evtara.media.um.common.UmAndroidNavigationConfiguration
import com.evtara.media.um.dtc.login.UmDTCLoginNavigationDelegate
import com.evtara.media.um.dtc.login.UmDTCLoginViewModelController
import com.evtara.media.um.model.Token
import com.evtara.media.um.utils.enableUMEdgeToEdge
import com.evtara.media.um.utils.applyUMWindowInsets
import com.evtara.media.um.utils.extraSerializedData

class DTCLoginActivity : BaseViewModelActivity(), UmDTCLoginNavigationDelegate {
    override val binding: ActivityLoginDtcBinding by lazy { inflateBinding(this) }
    /**
     * The controller is created on first access from the intent extra.
     */
    override val viewModelController: UmDTCLoginViewModelController by lazy {
        createViewModelController(this)
    }

    /**
     * RESULT_OK and the token intent are set only on success; otherwise the result is left as is
     * before closing.
     */
    override fun navigateBack(loginSuccess: Boolean, token: Token.Value?) {
        if (loginSuccess) {
            setResult(Activity.RESULT_OK, AuthenticationResultContract.createResultIntent(token))
        }

        navigateBack()
    }

    /**
     * Consolidation starts as a separate activity. This screen then reports RESULT_OK with no data
     * intent, so no token reaches the caller, and closes.
     */
    override fun navigateToAccountConsolidation(serializedData: String) {
        startActivity(AccountConsolidationActivity.intent(this, serializedData))
        setResult(RESULT_OK)
        navigateBack()
    }

    override fun navigateToForgotPassword(serializedData: String) {
        // Started with startActivity rather than the result launcher, so no result returns here.
        startActivity(UmDtcResetPasswordActivity.intent(this, serializedData))
    }

    override fun navigateToPlanList() {
        navigateTo(UmAndroidNavigationConfiguration.planListClass)
    }

    override fun navigateToPlanSelection() {
        navigateTo(UmAndroidNavigationConfiguration.planSelectionClass)
    }

    override fun logNonFatal(throwable: Throwable) {
        // Non-fatal errors are not reported from this screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUMEdgeToEdge()
        applyUMWindowInsets(binding.root)
        // The up button is always shown on this screen.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override val layoutOrientation: Int
        get() {
            // When the controller does not force portrait, the base class orientation is used.
            return if (viewModelController.forcePortraitMode) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            } else super.layoutOrientation
        }


    companion object {
        private fun inflateBinding(activity: DTCLoginActivity): ActivityLoginDtcBinding {
            return ActivityLoginDtcBinding.inflate(activity.layoutInflater)
        }

        private fun createViewModelController(activity: DTCLoginActivity): UmDTCLoginViewModelController {
            // An absent extra becomes an empty string.
            return activity.getViewModelController(
                UmDTCLoginViewModelController::class,
                activity.extraSerializedData ?: ""
            )
        }

        fun intent(
            context: Context,
            serializedUMDTCLoginNavigationData: String,
        ): Intent {
            // The given navigation data is stored as the extra that createViewModelController
            // reads.
            return Intent(context, DTCLoginActivity::class.java).apply {
                extraSerializedData(serializedUMDTCLoginNavigationData)
            }
        }
    }
}
