/*
 * Hosts a Compose preference screen in a fragment and acts as the navigation target for its view
 * model. onCreate registers this fragment as the view model's navigation delegate and turns the
 * notification toggle off if the system permission is missing. onCreateView then renders
 * PreferenceView with that same view model. Delegate calls open activities, dialogs, share or
 * rating prompts, or log out. The use case and view model come from the app's service locator, and
 * the rating and permission helpers are injected.
 */
package ca.zenvazo.news.view.main.more.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.R
import ca.zenvazo.news.service.AppRatingService
import ca.zenvazo.news.util.FragmentUtils
import ca.zenvazo.news.util.PermissionManager
import ca.zenvazo.news.view.base.BaseFragment
import ca.zenvazo.news.view.base.BaseFragmentStatePagerAdapter
import ca.zenvazo.news.view.main.debugpanel.DebugPanelFragment
import com.evtara.media.news.sdk.viewmodel.preference.PreferenceNavigationDelegate
import com.evtara.media.news.sdk.viewmodel.preference.PreferenceViewModel
import com.evtara.media.um.bdu.BduProvidersActivity
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.google.android.material.composethemeadapter.MdcTheme
import javax.inject.Inject

class PreferenceFragment : BaseFragment(), BaseFragmentStatePagerAdapter.OnViewPagerPageChangeListener,
    PreferenceNavigationDelegate {

    companion object {
        fun newInstance(): PreferenceFragment {
            return PreferenceFragment()
        }
    }

    @Inject
    lateinit var appRatingService: AppRatingService

    @Inject
    lateinit var permissionManager: PermissionManager

    /**
     * Both initializers run when the fragment object is constructed, so NewsApp.instance must
     * already exist by then.
     */
    var authenticationUseCase: UmAuthenticationUseCase = NewsApp.instance.serviceLocator.authenticationUseCase
    var viewModel: PreferenceViewModel = NewsApp.instance.serviceLocator.viewModelFactory.preferenceViewModel()

    override fun onPageSelected() {
    }

    override fun updateToolbar() {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val composeView = inflater.inflate(R.layout.fragment_more_preferences_compose, container, false)

        // requireViewById throws if the inflated layout has no view with this id.
        val view: ComposeView = composeView.requireViewById(R.id.compose_view)
        view.setContent {
            MdcTheme {
                PreferenceView(preferenceViewModel = viewModel)
            }
        }

        return composeView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment lifecycle runs onCreate before onCreateView, so the delegate is in place
        // before PreferenceView is composed.
        viewModel.setNavigationDelegate(this)

        // Turn the toggle off when the system notification permission was revoked
        if (viewModel.notificationToggle.isOn && !permissionManager.isNotificationPermissionGranted()) {
            viewModel.notificationToggle.onValueChange(false)
        }
    }

    override fun navigateToSignIn() {
        // requireContext throws if the fragment is not attached, so this must only be called while
        // it is attached.
        requireContext().let {
            startActivity(BduProvidersActivity.intent(it))
        }
    }

    override fun navigateToSignOut() {
        authenticationUseCase.logout()
    }

    override fun navigateBack() {
        // not used
    }

    override fun navigateToLocalNotifications() {
        mNavigationService.navigateToPersonalNotifications()
    }

    override fun navigateToFaq() {
        mNavigationService.navigateToFaq()
    }

    override fun navigateToShareApp() {
        mNavigationService.performShare(
            getString(R.string.playstore_web_url),
            getString(R.string.app_name),
            getString(R.string.share_this_app_message)
        )
    }

    override fun navigateToRateApp() {
        appRatingService.showNativeAppRating()
    }

    override fun navigateToDebug() {
        // When the fragment has no activity, no dialog is shown.
        activity?.let {
            FragmentUtils.showDialog(
                it.supportFragmentManager,
                DebugPanelFragment.newInstance()
            )
        }
    }

    override fun didToggleNotification(isChecked: Boolean) {
        // Only an attempt to switch notifications on without permission is handled here. Switching
        // off, or switching on with permission granted, does nothing in this method.
        if (isChecked && !permissionManager.isNotificationPermissionGranted()) {
            permissionManager.openSettingsNotificationDialog()
            // isChecked is true on this path, so this writes false. For example, the user taps the
            // toggle on, the settings dialog opens, and the toggle goes back to off.
            viewModel.notificationToggle.onValueChange(!isChecked)
        }
    }

    override fun didToggleVideoWifiOnly(isChecked: Boolean) {
        // not used
    }
}
