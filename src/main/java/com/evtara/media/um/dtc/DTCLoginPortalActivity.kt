/*
 * Entry screen that offers the ways to sign in: web auth, direct login, provider login and account
 * creation. Each route is launched through activityResultLauncher, and the delegate callbacks come
 * from the lazily built view model controller. onCreate lets the controller handle web-auth
 * navigation first, then sets up the window and the back button. The back button is shown only
 * when the view model says so. The intent factory always sets a serialized extra, encoding default
 * navigation data when none is given.
 */
package com.evtara.media.um.dtc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import com.evtara.media.um.android.databinding.ActivityLoginDtcPortalBinding
import com.evtara.media.um.bdu.BduProvidersActivity
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.um.common.AuthenticationResultContract
import com.evtara.media.um.common.BaseViewModelActivity
import com.evtara.media.um.common.WebAuthActivity
import com.evtara.media.um.dtc.login.portal.UMDTCLoginPortalNavigationData
import com.evtara.media.um.dtc.login.portal.UmDTCLoginPortalNavigationDelegate
import com.evtara.media.um.dtc.login.portal.UmDTCLoginPortalViewModel
import com.evtara.media.um.dtc.login.portal.UmDTCLoginPortalViewModelController
import com.evtara.media.um.model.Token
import com.evtara.media.um.utils.enableUMEdgeToEdge
import com.evtara.media.um.utils.applyUMWindowInsets
import com.evtara.media.um.utils.extraSerializedData

class DTCLoginPortalActivity : BaseViewModelActivity(), UmDTCLoginPortalNavigationDelegate {
    override val binding: ActivityLoginDtcPortalBinding by lazy { inflateBinding(this) }
    override val viewModelController: UmDTCLoginPortalViewModelController by lazy {
        createViewModelController(this)
    }

    /**
     * The caller gets RESULT_OK and a token intent only on success.
     */
    override fun navigateBack(loginSuccess: Boolean, token: Token.Value?) {
        if (loginSuccess) {
            setResult(Activity.RESULT_OK, AuthenticationResultContract.createResultIntent(token))
        }

        navigateBack()
    }

    /**
     * Every route below is launched for a result, unlike the startActivity calls used from the
     * login screen.
     */
    override fun navigateToWebAuth() {
        activityResultLauncher.launch(WebAuthActivity.intent(this))
    }

    override fun navigateToDtcLogin(serializedData: String) {
        activityResultLauncher.launch(DTCLoginActivity.intent(this, serializedData))
    }

    /**
     * A null serializedData is passed straight to BduProvidersActivity.
     */
    override fun navigateToBduLogin(serializedData: String?) {
        activityResultLauncher.launch(BduProvidersActivity.intent(this, serializedData))
    }

    override fun navigateToCreateAccount(serializedData: String) {
        // Account creation opens CreatePasswordActivity with the same serialized data.
        activityResultLauncher.launch(CreatePasswordActivity.intent(this, serializedData))
    }

    override fun logNonFatal(throwable: Throwable) {
        // Non-fatal errors are not reported from this screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs right after super.onCreate and before the window setup. Touching the lazy
        // controller here creates it at the latest at this point.
        viewModelController.handleWebAuthNavigation()
        enableUMEdgeToEdge()
        applyUMWindowInsets(binding.root)
        supportActionBar?.apply {
            // The view model is cast to UmDTCLoginPortalViewModel to read whether the back button
            // is shown. Both the up indicator and the home icon follow that one flag.
            val showBack = (viewModel as UmDTCLoginPortalViewModel).showNavigationBackButton
            setDisplayHomeAsUpEnabled(showBack)
            setDisplayShowHomeEnabled(showBack)
        }
    }

    override val layoutOrientation: Int
        get() {
            // Sensor portrait applies only when the controller forces it.
            return if (viewModelController.forcePortraitMode) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            } else super.layoutOrientation
        }

    companion object {
        private fun inflateBinding(activity: DTCLoginPortalActivity): ActivityLoginDtcPortalBinding {
            return ActivityLoginDtcPortalBinding.inflate(activity.layoutInflater)
        }

        private fun createViewModelController(activity: DTCLoginPortalActivity): UmDTCLoginPortalViewModelController {
            return activity.getViewModelController(
                UmDTCLoginPortalViewModelController::class,
                activity.extraSerializedData ?: ""
            )
        }

        fun intent(context: Context, serializedUMDTCLoginPortalNavigationData: String? = null): Intent {

            return Intent(context, DTCLoginPortalActivity::class.java).apply {
                // A null or empty argument is replaced by a default UMDTCLoginPortalNavigationData
                // encoded with the app's JSON parser. So the extra is always set.
                if (serializedUMDTCLoginPortalNavigationData.isNullOrEmpty())
                {
                    extraSerializedData(UmApp.instance.umServiceLocator.jsonParser.encodeToString(UMDTCLoginPortalNavigationData.serializer(), UMDTCLoginPortalNavigationData()))

                }
                else
                {
                    extraSerializedData(serializedUMDTCLoginPortalNavigationData)
                }
            }
        }
    }
}
