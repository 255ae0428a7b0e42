/*
 * Shows an email verification screen whose middle area is swapped between a code-entry view and a
 * success view as the view model's content stream emits. Each emission goes through showContent,
 * which builds the matching view, removes the previous one and pins the new one between the
 * toolbar and the legal footer. The code view creates one weighted single-letter field per input
 * view model and wires focus, text-change and backspace handling across the shared field list.
 * Each field's input is bound to its view model. An error flag restyles every field. The
 * navigation callbacks set an OK result carrying the token on login success before going back, or
 * open plan selection.
 */
package com.evtara.media.um.dtc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.evtara.media.um.android.R
import com.evtara.media.um.android.databinding.ActivityEmailVerificationBinding
import com.evtara.media.um.android.databinding.ViewEmailVerificationCodeBinding
import com.evtara.media.um.android.databinding.ViewEmailVerificationSuccessBinding
import com.evtara.media.um.common.AuthenticationResultContract
import com.evtara.media.um.common.BaseViewModelActivity
import com.evtara.media.um.common.UmAndroidNavigationConfiguration
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationContentViewModel
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationNavigationDelegate
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationViewModel
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationViewModelController
import com.evtara.media.um.model.Token
import com.evtara.media.um.utils.applyUMWindowInsets
import com.evtara.media.um.utils.enableUMEdgeToEdge
import com.evtara.media.um.utils.extraSerializedData
import com.evtara.media.um.utils.setVariables
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.resDrawable
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.InputTextViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

open class UmDtcEmailConfirmationActivity : BaseViewModelActivity(), UmEmailVerificationNavigationDelegate {
    companion object {
        /**
         * Builds the launch intent for this activity; also returns the same Intent after the
         * serialized data is attached as an extra.
         */
        fun intent(context: Context, serializedData: String) = Intent(context, UmDtcEmailConfirmationActivity::class.java)
            .also { it.extraSerializedData(serializedData) }

        /**
         * Chooses the builder by the content's subtype; the when is used as an expression without
         * an else branch, so each subtype must be handled here.
         */
        private fun showContent(activity: UmDtcEmailConfirmationActivity, model: UmEmailVerificationContentViewModel) {
            val newView = when (model) {
                is UmEmailVerificationContentViewModel.UmEmailVerificationCodeViewModel -> activity.createCodeView(model)
                is UmEmailVerificationContentViewModel.UmEmailVerificationSuccessViewModel -> activity.createSuccessView(model)
            }

            // Removes the previously shown view so only one content view sits in the container; on
            // the first emission contentView is null and nothing is removed.
            activity.contentView?.let { activity.binding.container.removeView(it) }
            activity.binding.container.addView(
                newView,
                ConstraintLayout.LayoutParams(0, 0).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToBottom = R.id.toolbar
                    bottomToTop = R.id.legal_footer
                }
            )
            // Remembered so that the next emission can remove exactly this view.
            activity.contentView = newView
        }

        /**
         * Sets every field's background to the error or normal drawable. It then posts a focus
         * request to errorFields, so the request runs later on the view's queue rather than inside
         * the observer callback.
         */
        private fun applyErrorState(
            list: MutableList<EditText>,
            binding: ViewEmailVerificationCodeBinding,
            activity: UmDtcEmailConfirmationActivity,
            hasError: Boolean
        ) {
            list.forEach {
                it.background = activity.resDrawable(
                    if (hasError) {
                        R.drawable.um_verification_code_background_error
                    } else {
                        R.drawable.um_verification_code_background
                    }
                )
            }
            binding.errorFields.post { focusErrorField(binding) }
        }

        private fun inflateBinding(activity: UmDtcEmailConfirmationActivity) = ActivityEmailVerificationBinding.inflate(activity.layoutInflater)

        private fun createViewModelController(activity: UmDtcEmailConfirmationActivity) =
            activity.getViewModelController(UmEmailVerificationViewModelController::class) as UmEmailVerificationViewModelController

        /**
         * Puts the cursor after any existing text when a field gains focus, so typing appends
         * instead of inserting before the letter.
         */
        private fun selectEndOnFocus(text: EditText, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                text.setSelection(text.text.length)
            }
        }

        // Deleting in an empty field moves focus back to the previous one.
        private fun handleBackspace(text: EditText, index: Int, list: MutableList<EditText>, view: View, keyCode: Int, event: KeyEvent): Boolean {
            // Reacts only on key-down of delete; the up event and other keys fall through. For
            // example, delete in an empty field at index 2 focuses index 1 and returns true to
            // consume the event, while index 0 returns false and keeps default handling.
            return if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL &&
                    text.text.isNullOrEmpty() && index > 0) {
                list[index - 1].requestFocus()
                true
            } else {
                false
            }
        }

        private fun focusErrorField(binding: ViewEmailVerificationCodeBinding) =
            binding.errorFields.requestFocus()
    }

    /**
     * Lazy, so the layout is inflated on first access through the activity's layoutInflater rather
     * than at construction.
     */
    override val binding by lazy { inflateBinding(this) }
    override val viewModelController by lazy { createViewModelController(this) }

    /**
     * The content view currently attached to the container, or null before the first emission.
     */
    private var contentView: View? = null

    private fun createCodeView(codeViewModel: UmEmailVerificationContentViewModel.UmEmailVerificationCodeViewModel): View {
        val binding = ViewEmailVerificationCodeBinding.inflate(layoutInflater).apply {
            setVariables(codeViewModel, this@UmDtcEmailConfirmationActivity)
            // Adds the underline flag while keeping the paint flags already set.
            resendButton.text.paintFlags = resendButton.text.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        // One single-letter field per input of the code.
        val list = mutableListOf<EditText>()
        // Every listener captures the same list, which is only complete after this loop ends. By
        // the time the user interacts, it holds all fields in order.
        codeViewModel.inputTexts.forEachIndexed { index, inputTextViewModel ->
            val text = layoutInflater.inflate(R.layout.view_email_verification_code_letter, binding.inputTexts, false) as EditText
            text.setOnFocusChangeListener { view, hasFocus ->
                selectEndOnFocus(text, view, hasFocus)
            }
            text.addTextChangedListener(CodeEditTextWatcher(list, text, binding.verifyButton))
            text.setOnKeyListener { view, keyCode, keyEvent ->
                handleBackspace(text, index, list, view, keyCode, keyEvent)
            }
            InputTextViewModelBinder.bind(text, inputTextViewModel, LifecycleOwnerWrapper(this))

            binding.inputTexts.addView(
                text,
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    weight = 1f
                    if (index > 0) {
                        marginStart = 16.dpToPx
                    }
                }
            )
            list.add(text)
        }

        // Re-applies the background and focus each time the error flag emits, in both the error
        // and non-error states.
        codeViewModel.hasInputError.observe(this) { hasError ->
            applyErrorState(list, binding, this, hasError)
        }

        return binding.root
    }

    private fun createSuccessView(successContentViewModel: UmEmailVerificationContentViewModel.UmEmailVerificationSuccessViewModel): View {
        // Hides the soft keyboard left open by the code fields, using the window token of
        // whichever view still has focus.
        currentFocus?.let {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(it.windowToken, 0)
        }
        val binding = ViewEmailVerificationSuccessBinding.inflate(layoutInflater).apply {
            setVariables(successContentViewModel, this@UmDtcEmailConfirmationActivity)
        }
        return binding.root
    }


    /**
     * Sets a result only on login success, wrapping the token in the authentication result intent.
     * Otherwise no result is set here before the argument-less navigateBack runs.
     */
    override fun navigateBack(loginSuccess: Boolean, token: Token.Value?) {
        if (loginSuccess) {
            setResult(Activity.RESULT_OK, AuthenticationResultContract.createResultIntent(token))
        }
        navigateBack()
    }

    /**
     * Navigates to the activity class configured as plan selection.
     */
    override fun navigateToConfirmSubscription() = navigateTo(UmAndroidNavigationConfiguration.planSelectionClass)

    /**
     * super.onCreate runs first; the layout and insets are applied before the content stream is
     * observed, so the first content view lands in a ready container.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUMEdgeToEdge()
        applyUMWindowInsets(binding.root)

        (viewModel as UmEmailVerificationViewModel).content.observe(this) {
            showContent(this, it)
        }
    }
}
