/*
 * Base screen for the user management flows. A subclass supplies its binding and controller;
 * onCreate binds the controller's view model and makes this activity the controller's navigation
 * delegate. From then on the controller drives navigation, dialogs and messages through the
 * overridden delegate methods. Controllers come from a ViewModelProvider, so they outlive
 * configuration changes, and the factory method is chosen by controller class. A screen started
 * through activityResultLauncher that ends with RESULT_OK passes that result up and closes this
 * screen too, so a success at the end of a chain unwinds every screen opened this way.
 */
package com.evtara.media.um.common

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.evtara.media.um.bdu.BduLoginProvidersViewModelController
import com.evtara.media.um.bdu.BduLoginViewModelController
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.um.dialog.DialogViewData
import com.evtara.media.um.dialog.UmDialogButtonType
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationViewModelController
import com.evtara.media.um.dtc.login.UmDTCLoginViewModelController
import com.evtara.media.um.dtc.login.portal.UmDTCLoginPortalViewModelController
import com.evtara.media.um.dtc.reset.UmDTCResetPasswordViewModelController
import com.evtara.media.um.dtc.subscribe.UmCreateAccountViewModelController
import com.evtara.media.um.dtc.subscribe.UmCreatePasswordViewModelController
import com.evtara.media.um.loginportal.UmLoginPortalViewModelController
import com.evtara.media.um.utils.extraSerializedData
import com.evtara.media.um.utils.setVariables
import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate
import com.evtara.media.um.viewmodel.common.UmBaseViewModelController
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationConfirmationViewModelController
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationViewModelController
import com.evtara.media.um.webauth.UmWebAuthViewModelController
import kotlinx.serialization.json.Json
import kotlin.reflect.KClass

const val RESULT_ERROR_MESSAGE = "error_message"

/**
 * A user management screen: it shows its binding with its controller's view model, is its
 * controller's navigation delegate, and hands on the success of a screen it opened (the signed-in
 * result) to the screen that opened it.
 */
abstract class BaseViewModelActivity : AppCompatActivity(), UmBaseNavigationDelegate {
    /**
     * Must be ready before onCreate, which sets its root as the content view and binds it.
     */
    abstract val binding: ViewDataBinding
    /**
     * Read in onCreate and again on each dialog button press, so it must be available from
     * onCreate onward.
     */
    abstract val viewModelController: UmBaseViewModelController<*, *>

    /**
     * Applied as requestedOrientation in onCreate; the unspecified default leaves the choice to
     * the system.
     */
    open val layoutOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /**
     * The screen's view model, as its controller holds it.
     */
    val viewModel: com.dralanor.trikot.viewmodels.ViewModel
        get() = viewModelController.viewModel

    /**
     * This screen as the owner the view model bindings observe with.
     */
    val lifecycleOwnerWrapper: LifecycleOwnerWrapper by lazy { LifecycleOwnerWrapper(this) }

    /**
     * Registered while the activity is being constructed, because the Activity Result API requires
     * registration before the activity is started.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Copies the child's result data onto this screen before finishing, so RESULT_OK
                // climbs through each screen started this way; any other result code leaves this
                // screen open.
                setResult(RESULT_OK, result.data)
                navigateBack()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = layoutOrientation
        setContentView(binding.root)
        // Hands the binding the controller's view model and this screen.
        binding.setVariables(viewModelController.viewModel, this)
        // The cast is needed because the controller's type is a star projection, which does not
        // allow assigning the delegate directly.
        @Suppress("UNCHECKED_CAST")
        (viewModelController as UmBaseViewModelController<UmBaseNavigationDelegate, *>).navigationDelegate = this
    }

    /**
     * The controller of [controllerClass] for this screen, built from the navigation data the
     * screen was started with.
     */
    fun <T : UmBaseViewModelController<*, *>> getViewModelController(controllerClass: KClass<T>): T =
        getViewModelController(controllerClass, extraSerializedData)

    /**
     * The controller of [controllerClass] for this screen, built from [serializedData]; it lives as
     * long as the screen (across configuration changes).
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : UmBaseViewModelController<*, *>> getViewModelController(
        controllerClass: KClass<T>,
        serializedData: String?,
    ): T {
        // Controllers come from the app-wide factory reached through UmApp.instance.
        val factory = UmApp.instance.umServiceLocator.umViewModelControllerFactory
        // ViewModelProvider calls create only when no controller of this class is stored for the
        // screen yet, so serializedData counts only at first creation; after a rotation the stored
        // controller is returned unchanged.
        val providerFactory = object : ViewModelProvider.Factory {
            // Dispatch is on controllerClass, not modelClass; both name the same class because the
            // provider is asked for controllerClass.java. A class not listed here fails with
            // IllegalStateException on first request.
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = when (controllerClass) {
                // Controllers that require data get an empty string when none was passed.
                // BduLoginProviders, DTCLoginPortal, WebAuth and CreateAccount take serializedData
                // as is, possibly null, and LoginPortal takes none.
                UmAccountConsolidationViewModelController::class -> factory.accountConsolidationViewModelController(serializedData.orEmpty())
                UmAccountConsolidationConfirmationViewModelController::class ->
                    factory.accountConsolidationConfirmationViewModelController(serializedData.orEmpty())
                BduLoginProvidersViewModelController::class -> factory.bduLoginProvidersViewModelController(serializedData)
                BduLoginViewModelController::class -> factory.bduLoginViewModelController(serializedData.orEmpty())
                UmCreatePasswordViewModelController::class -> factory.createPasswordViewModelController(serializedData.orEmpty())
                UmDTCLoginPortalViewModelController::class -> factory.dtcLoginPortalViewModelController(serializedData)
                UmDTCLoginViewModelController::class -> factory.dtcLoginViewModelController(serializedData.orEmpty())
                UmEmailVerificationViewModelController::class -> factory.emailVerificationViewModelController(serializedData.orEmpty())
                UmLoginPortalViewModelController::class -> factory.loginPortalViewModelController()
                UmDTCResetPasswordViewModelController::class -> factory.resetPasswordViewModelController(serializedData.orEmpty())
                UmWebAuthViewModelController::class -> factory.webAuthViewModelController(serializedData)
                UmCreateAccountViewModelController::class -> factory.createAccountViewModelController(serializedData)
                else -> error("No controller for $controllerClass")
            } as VM
        }
        // Stored under the controller's Java class, so each screen holds at most one controller
        // per class.
        return ViewModelProvider(this, providerFactory)[controllerClass.java]
    }

    /**
     * Opens the screen the app configured for this step, when it configured one.
     */
    fun navigateTo(activityClass: Class<*>?) {
        // Started with plain startActivity, so its result never goes through
        // activityResultLauncher.
        activityClass?.let { startActivity(Intent(this, it)) }
    }

    override fun navigateBack() {
        // Any result set with setResult beforehand, as after a child's RESULT_OK, is delivered to
        // the opener when this screen finishes.
        finish()
    }

    override fun navigateToWebUrl(url: String) {
        // Hands the URL to whichever app handles ACTION_VIEW for it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showDialog(dialogViewData: String) {
        // The dialog arrives as DialogViewData JSON; malformed JSON makes decodeFromString throw.
        val data = Json.decodeFromString(DialogViewData.serializer(), dialogViewData)
        val builder = AlertDialog.Builder(this).setTitle(data.title).setMessage(data.message)
        data.buttons.forEach { button ->
            val onClick = { viewModelController.handleDialogAction(button.actionId) }
            when (button.type) {
                // AlertDialog has one negative and one positive slot, so a later button of the
                // same kind replaces an earlier one; both confirm kinds share the positive slot.
                UmDialogButtonType.CANCEL -> builder.setNegativeButton(button.title) { _, _ -> onClick() }
                UmDialogButtonType.CONFIRM_NORMAL,
                UmDialogButtonType.CONFIRM_DESTRUCTIVE -> builder.setPositiveButton(button.title) { _, _ -> onClick() }
            }
        }
        // Built and shown in one step; the dialog is not kept, so nothing here dismisses it.
        builder.show()
    }

    override fun showMessage(message: String) {
        // The message is shown exactly as given, with no further lookup.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
