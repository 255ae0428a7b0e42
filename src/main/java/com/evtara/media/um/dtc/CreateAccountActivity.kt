/*
 * Hosts the create-account screen, creating its view binding and view model controller lazily on
 * first access. The controller comes from the serialized extra when one is present and that lookup
 * returns non-null; otherwise the plain lookup supplies it. As navigation delegate, the activity
 * launches password creation or DTC login through activityResultLauncher, forwarding the
 * serialized data it receives. In onCreate it watches the error label's hidden stream to move
 * accessibility focus onto the label.
 */
package com.evtara.media.um.dtc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.accessibility.AccessibilityEvent
import com.evtara.media.um.android.databinding.ActivityCreateAccountDtcBinding
import com.evtara.media.um.common.BaseViewModelActivity
import com.evtara.media.um.dtc.subscribe.UmCreateAccountNavigationData
import com.evtara.media.um.dtc.subscribe.UmCreateAccountNavigationDelegate
import com.evtara.media.um.dtc.subscribe.UmCreateAccountViewModelController
import com.evtara.media.um.utils.extraSerializedData
import com.dralanor.trikot.streams.reactive.observe
import kotlinx.serialization.json.Json

class CreateAccountActivity :
    BaseViewModelActivity(),
    UmCreateAccountNavigationDelegate {

    /**
     * Kept as a Lazy so inflation waits until binding is first read, not construction.
     */
    private val bindingLazy = lazy { inflateBinding() }
    override val binding: ActivityCreateAccountDtcBinding by bindingLazy

    private val viewModelControllerLazy = lazy { createViewModelController() }
    override val viewModelController: UmCreateAccountViewModelController by viewModelControllerLazy

    private fun inflateBinding(): ActivityCreateAccountDtcBinding =
        ActivityCreateAccountDtcBinding.inflate(layoutInflater)

    /**
     * A false value means the label just became visible, so a focus event lets screen readers
     * announce it; hiding sends nothing.
     */
    private fun announceErrorLabel(hidden: Boolean) {
        if (!hidden) {
            binding.errorLabel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    private fun createViewModelController(): UmCreateAccountViewModelController {
        val serialized = extraSerializedData
        // The serialized overload may return null, which falls through to the no-data lookup
        // below.
        if (serialized != null) {
            getViewModelController(
                UmCreateAccountViewModelController::class,
                serialized
            )?.let { return it }
        }
        return getViewModelController(UmCreateAccountViewModelController::class)
    }

    override fun navigateToCreatePassword(serializedData: String) {
        activityResultLauncher.launch(
            CreatePasswordActivity.intent(this, serializedData)
        )
    }

    override fun navigateToDtcLogin(serializedData: String) {
        activityResultLauncher.launch(
            DTCLoginActivity.intent(this, serializedData)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every emission of hidden is routed through announceErrorLabel for the activity's
        // lifecycle owner.
        viewModelController.viewModel.errorLabel.hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            announceErrorLabel(it)
        }
    }

    companion object {

        fun intent(context: Context, serializedData: String? = null): Intent {
            // Without caller data, a default UmCreateAccountNavigationData (options holding only
            // PERSIST_TOKEN) is JSON-encoded, so the intent always carries a serialized extra.
            val data = serializedData
                ?: Json.encodeToString(UmCreateAccountNavigationData.serializer(), UmCreateAccountNavigationData())
            return Intent(context, CreateAccountActivity::class.java).extraSerializedData(data)
        }
    }
}
