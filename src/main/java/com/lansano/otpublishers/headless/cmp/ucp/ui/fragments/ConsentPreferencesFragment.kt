/*
 * Shows the universal consent purposes in a bottom sheet that cannot be canceled by tapping
 * outside it. onCreate picks up the SDK and its UCP handler. onCreateView inflates the layout,
 * loads UI properties with UcpDataLoader, and binds the texts, logo and a purposes adapter that
 * gets this fragment as its ActionListener. The dialog's show listener stores the
 * BottomSheetDialog, which onConfigurationChanged reuses to lay the sheet out again. Save calls
 * saveConsent and then dismisses. Close, releasing Back, and an onAction code of 1 only dismiss.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.InternalUtils
import com.lansano.otpublishers.headless.Internal.Helper.UcpHandler
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.ActionListener
import com.lansano.otpublishers.headless.UI.Helper.UiHelper
import com.lansano.otpublishers.headless.UI.UIProperty.UcpUIProperty
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.cmp.UcpDataLoader
import com.lansano.otpublishers.headless.cmp.ucp.ui.adapters.UcpPurposesAdapter

class ConsentPreferencesFragment : BottomSheetDialogFragment(), View.OnClickListener, ActionListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * These lateinit views are assigned in initViews during onCreateView. Reading them before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var title: TextView
    lateinit var mainText: TextView
    lateinit var mainInfoText: TextView
    lateinit var saveConsentPreferences: Button
    lateinit var closeConsentPref: ImageView
    lateinit var otPoweredByLogo: TextView
    lateinit var headerDivider: View
    /**
     * Assigned only when the dialog is first shown, so it is null before that.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Shadows Fragment.getContext() and stays null until onCreateView copies the host context into
     * it.
     */
    private var context: Context? = null
    var sdk: OTPublishersHeadlessSDK? = null
    var uiHelper: UiHelper? = null
    var preferenceCenterData: UcpUIProperty? = null
    var ucpHandler: UcpHandler? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps this instance across configuration changes, so sdk, ucpHandler and the loaded data
        // survive activity recreation.
        setRetainInstance(true)
        // onCreate runs before onCreateView, so the private context field is still null on a fresh
        // instance. sdk, and with it ucpHandler, exist here only if sdk was assigned before
        // creation.
        if (context != null) {
            if (sdk == null) {
                sdk = OTPublishersHeadlessSDK(context!!)
            }
        }
        sdk?.let {
            ucpHandler = it.getUcpHandler()
        }
        uiHelper = UiHelper()
        MobileDataUtils.registerFragment(this, activity, "OT_UC_PURPOSES")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog: Dialog = super.onCreateDialog(savedInstanceState)
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog. Sheet setup
        // waits for the show callback so it works on the displayed dialog.
        bottomSheetDialog.setOnShowListener { dialog: DialogInterface ->
            this.bottomSheetDialog =  dialog as BottomSheetDialog
            uiHelper?.let {
                UiHelper.setupBottomSheet(activity, this.bottomSheetDialog)
            }

            this.bottomSheetDialog?.let {
                // With cancel and outside taps disabled, the sheet closes only through dismiss()
                // from Back, the buttons or onAction.
                it.setCancelable(false)
                it.setCanceledOnTouchOutside(false)

                // Back dismisses on key release only, so one press dismisses once. Only Back is
                // consumed; other keys reach the dialog's default handling.
                it.setOnKeyListener { v, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                        dismiss()
                    }
                    return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK
                }
            }
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        context = getContext()
        return if (context != null) {
            val view: View
            // Clones the inflater with an AppCompat Light NoActionBar theme, so the layout
            // inflates against that theme instead of the host's.
            if (InternalUtils.shouldUseAppCompatTheme(context!!)) {
                val contextThemeWrapper: Context =
                    ContextThemeWrapper(
                        context!!,
                        R.style.Theme_AppCompat_Light_NoActionBar
                    )
                val localInflater = inflater.cloneInContext(contextThemeWrapper)
                view = localInflater.inflate(R.layout.fragment_ot_uc_purposes, container, false)
            } else {
                view = inflater.inflate(R.layout.fragment_ot_uc_purposes, container, false)
            }
            // A null dialog is passed here. The shown dialog is passed later from the show
            // listener and from onConfigurationChanged.
            UiHelper.setupBottomSheet(context, null)
            initViews(view)
            // initViews already set a lambda on the close button. This call replaces it, and both
            // paths dismiss.
            saveConsentPreferences.setOnClickListener(this);
            closeConsentPref.setOnClickListener(this);
            preferenceCenterData = UcpDataLoader.load(context!!)

            title.text = preferenceCenterData?.title
            title.setTextColor(Color.DKGRAY)

            // show is a string compared with "true" ignoring case. "TRUE" shows the text, while
            // "false", any other value or a missing property hides it.
            if (preferenceCenterData?.mainTextProperty != null && true.toString().equals(preferenceCenterData?.mainTextProperty?.show, ignoreCase = true)) {
                mainText.visibility = View.VISIBLE
            } else {
                mainText.visibility = View.GONE
            }

            mainText.setTextColor(Color.DKGRAY)
            uiHelper?.let {
                UiHelper.setText(context, mainText, preferenceCenterData?.mainTextProperty?.text)
            }

            if (preferenceCenterData?.mainInfoTextProperty != null && true.toString().equals(preferenceCenterData?.mainInfoTextProperty?.show, ignoreCase = true)) {
                mainInfoText.visibility = View.VISIBLE
            } else {
                mainInfoText.visibility = View.GONE
            }

            mainInfoText.setTextColor(Color.DKGRAY)
            uiHelper?.let {
                UiHelper.setText(context, mainInfoText, preferenceCenterData?.mainInfoTextProperty?.text)
            }
            // A null showPoweredByLogo counts as false and hides the logo.
            otPoweredByLogo.visibility = if (preferenceCenterData?.showPoweredByLogo != true) View.GONE else View.VISIBLE
            otPoweredByLogo.text = requireContext().getString(R.string.ot_powered_by_one_trust)
            // The divider is hidden only for a loaded but empty purposes list. A null list leaves
            // it as the layout declares.
            if (preferenceCenterData?.purposes?.isEmpty() == true) {
                headerDivider.visibility = View.GONE
            }
            // Without a ucpHandler the adapter is null, so the list shows no rows.
            val adapter = ucpHandler?.let {
                UcpPurposesAdapter(
                    context,
                    preferenceCenterData,
                    this,
                    it
                )
            }
            recyclerView.adapter = adapter
            // Tints the existing background drawable instead of replacing it, which keeps the
            // button's shape.
            saveConsentPreferences.background.setTint(resources.getColor(R.color.colorPrimaryOT));
            saveConsentPreferences.setTextColor(resources.getColor(R.color.whiteOT))
            saveConsentPreferences.text = "Save My Choices"
            view
        } else {
            // Without a context only the bare layout is inflated. No views, listeners or data are
            // bound.
            inflater.inflate(R.layout.fragment_ot_uc_purposes, container, false)
        }
    }

    fun initViews(view: View) {
        recyclerView = view.requireViewById(R.id.consent_preferences_list)
        // A fixed size lets the list skip re-measuring itself when adapter contents change.
        recyclerView.setHasFixedSize(true);
        val llmTitle = LinearLayoutManager(activity)
        recyclerView.layoutManager = llmTitle
        title = view.requireViewById(R.id.title)
        saveConsentPreferences = view.requireViewById(R.id.btn_save_consent_preferences)
        mainText = view.requireViewById(R.id.consent_preferences_title)
        mainInfoText = view.requireViewById(R.id.consent_preferences_description)
        closeConsentPref = view.requireViewById(R.id.close_cp)
        headerDivider = view.requireViewById(R.id.header_rv_divider)
        closeConsentPref.setOnClickListener { v: View -> onCloseClicked(v) }
        otPoweredByLogo = view.requireViewById(R.id.view_powered_by_logo)
    }
    
    override fun onClick(view: View) {
        val id: Int = view.id
        if (id == R.id.btn_save_consent_preferences) {
            // Saves with a fixed source label before closing. The !! throws if sdk was never set.
            sdk!!.saveConsent(
                "UC Preference Center - Confirm"
            )
            dismiss()
        } else if (id == R.id.close_cp) {
            dismiss()
        }
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Uses the dialog stored by the show listener, which is still null if the sheet was never
        // shown.
        uiHelper?.let {
            UiHelper.setupBottomSheet(activity, bottomSheetDialog)
        }
    }

    // Implementation for the interface method
    override fun onAction(action: Int) {
        // Only action code 1 dismisses; every other value is ignored.
        if(action==1){
            dismiss()
        }
    }
}
