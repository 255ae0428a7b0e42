/*
 * Hosts a WebView login screen and reports its outcome to the launching activity through a result
 * code and result intent. The view model controller drives the page flow and calls back here to
 * schedule retries or to finish. The WebView's own callback finishes as a success. The companion
 * builds the launch intent that carries the serialized data.
 */
package com.evtara.media.um.bdu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.evtara.media.um.android.databinding.ActivityLoginBduBinding
import com.evtara.media.um.common.AuthenticationResultContract
import com.evtara.media.um.common.BaseViewModelActivity
import com.evtara.media.um.model.Token
import com.evtara.media.um.utils.applyUMWindowInsets
import com.evtara.media.um.utils.enableUMEdgeToEdge
import com.evtara.media.um.utils.extraSerializedData
import com.evtara.media.um.utils.setup

internal class BduLoginActivity :
    BaseViewModelActivity(),
    BduLoginNavigationDelegate {

    /**
     * Lazy, so inflation waits until layoutInflater is usable after the activity is attached.
     */
    private val bindingLazy = lazy {
        ActivityLoginBduBinding.inflate(layoutInflater)
    }

    override val binding by bindingLazy

    private val viewModelControllerLazy = lazy {
        super.getViewModelController(BduLoginViewModelController::class) as BduLoginViewModelController
    }

    override val viewModelController by viewModelControllerLazy

    /**
     * Re-runs the view model's page-finished handling on the main thread after a delay that grows
     * with the attempt, so attempt 3 waits 3000 ms.
     */
    override fun attemptRetry(attemptCount: Int, pageUrl: String) {
        Handler(Looper.getMainLooper()).postDelayed({
            viewModelController.viewModel.onPageFinished(pageUrl)
        }, attemptCount * 1000L)
    }

    /**
     * The result must be set before navigating back. Success stores RESULT_OK with the token
     * intent. Failure stores code 1, which differs from RESULT_OK and RESULT_CANCELED, with the
     * message.
     */
    override fun navigateBack(success: Boolean, toastMessage: String?, token: Token.Value?) {
        if (success) {
            setResult(
                RESULT_OK,
                AuthenticationResultContract.createResultIntent(token)
            )
        } else {
            setResult(
                1,
                AuthenticationResultContract.createErrorIntent(toastMessage)
            )
        }
        navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableUMEdgeToEdge() // call before super.onCreate
        super.onCreate(savedInstanceState)
        binding.root.applyUMWindowInsets()
        binding.loginBduWebview.setup({
            navigateBack(success = true)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.loginBduWebview.destroy()
    }

    companion object {
        fun intent(context: Context, serializedData: String): Intent = Intent(context, BduLoginActivity::class.java).extraSerializedData(serializedData)
    }
}
