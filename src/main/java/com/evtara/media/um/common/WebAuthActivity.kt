/*
 * Hosts a WebView sign-in screen driven by UmWebAuthViewModelController and reports the outcome to
 * the caller. The binding is inflated lazily and first used in onCreate after super. The WebView's
 * completion callback leads to handleResponse, which sets an OK result carrying the token through
 * AuthenticationResultContract and then navigates back. attemptRetry re-posts onPageFinished after
 * a delay that grows with each attempt. The companion intent builder attaches serialized
 * navigation data on both paths, encoding a default UMWebAuthNavigationData when none is given.
 */
package com.evtara.media.um.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.view.isVisible
import com.evtara.media.um.android.databinding.ActivityWebAuthBinding
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.um.model.Token
import com.evtara.media.um.utils.applyUMWindowInsets
import com.evtara.media.um.utils.enableUMEdgeToEdge
import com.evtara.media.um.utils.extraSerializedData
import com.evtara.media.um.utils.setup
import com.evtara.media.um.webauth.UMWebAuthNavigationData
import com.evtara.media.um.webauth.UmWebAuthNavigationDelegate
import com.evtara.media.um.webauth.UmWebAuthViewModelController
import kotlinx.serialization.encodeToString

internal class WebAuthActivity() : BaseViewModelActivity(), UmWebAuthNavigationDelegate {

    override val viewModelController: UmWebAuthViewModelController by lazy {
        createViewModelController()
    }

    override val binding by lazy { inflateBinding() }

    private fun createViewModelController(): UmWebAuthViewModelController =
        getViewModelController(UmWebAuthViewModelController::class)

    private fun inflateBinding(): ActivityWebAuthBinding {
        return ActivityWebAuthBinding.inflate(layoutInflater)
    }

    override fun attemptRetry(attemptCount: Int, pageUrl: String) {
        // Wait one second per attempt before reporting the page as finished again
        val delay = attemptCount * 1000L
        // The task is posted to the main looper, so onPageFinished runs on the UI thread;
        // attemptCount 3 gives a delay of 3000 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            viewModelController.viewModel.onPageFinished(pageUrl)
        }, delay)
    }

    private fun finishWithSuccess() {
        handleResponse(true)
    }

    /**
     * The result is RESULT_OK whatever success holds; only the token, which may be null, reaches
     * the result intent.
     */
    override fun handleResponse(success: Boolean, toastMessage: String?, token: Token.Value?) {
        setResult(Activity.RESULT_OK, AuthenticationResultContract.createResultIntent(token))
        navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableUMEdgeToEdge()
        binding.root.applyUMWindowInsets()

        binding.toolbar.toolbarLogo.isVisible = false

        // The WebView's completion callback is finishWithSuccess, which calls handleResponse with
        // success true.
        binding.loginWebview.setup(this::finishWithSuccess)

    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed together with the activity, after super.onDestroy.
        binding.loginWebview.destroy()
    }

    companion object {
        /**
         * @param serializedData Serialized navigation data; when null or empty, default data is serialized instead.
         */
        fun intent(context: Context, serializedData: String? = null): Intent {
            return Intent(context, WebAuthActivity::class.java).apply {
                if (serializedData.isNullOrEmpty()) {
                    // The JSON parser is read from UmApp.instance each time an intent is built.
                    val json = UmApp.instance.umServiceLocator.jsonParser.encodeToString<UMWebAuthNavigationData>(
                        UMWebAuthNavigationData()
                    )
                    extraSerializedData(
                        json
                    )
                } else {
                    extraSerializedData(serializedData)
                }
            }
        }
    }
}
