/*
 * Shows a progress indicator while startup data loads, then decides where the user goes next. If
 * config loading fails, it shows an error message that offers a retry or a dismiss. Otherwise,
 * each startupModel emission runs preference migration and then picks one route: city onboarding
 * on a first run that has onboarding, home when the host activity came from a push, or an
 * interstitial ad followed by an optional update dialog. Every route sets dismissSplash on the
 * hosting SplashActivity first.
 */
package ca.zenvazo.news.view.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.R
import ca.zenvazo.news.databinding.FragmentSplashBinding
import ca.zenvazo.news.service.AppRatingService
import ca.zenvazo.news.service.ads.AdService
import ca.zenvazo.news.util.StorageMigrationManager
import ca.zenvazo.news.view.base.BaseViewModelFragment2
import com.evtara.media.news.sdk.model.splash.StartupModel
import com.evtara.media.news.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.news.sdk.viewmodel.splash.SplashViewModel
import com.evtara.media.news.sdk.viewmodel.splash.SplashViewModelController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.exception.HttpResponseNoInternetConnectionException
import com.dralanor.trikot.streams.reactive.observe
import javax.inject.Inject

class SplashFragment : BaseViewModelFragment2<BaseNavigationDelegate, SplashViewModel>() {

    /**
     * Assigned in onCreateView, so reading it before the view exists throws.
     */
    override lateinit var binding: FragmentSplashBinding

    @Inject
    lateinit var adService: AdService

    @Inject
    lateinit var appRatingService: AppRatingService

    /**
     * The cast fails at first access if the base class returns a controller of another type.
     */
    override val viewModelController: SplashViewModelController by lazy {
        getViewModelController(
            SplashViewModelController::class,
        ) as SplashViewModelController
    }

    /**
     * Assumes the host is a SplashActivity; any other host makes the first access throw.
     */
    private val splashActivity by lazy {
        activity as SplashActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSplashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun updateToolbar() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a DataState.Data result is logged; every other state is ignored, so this call never
        // holds up startup.
        adService.sendWelredorUserIdToTapad()
            .observe(viewLifecycleOwner) { welredorIdLiveData ->
                when (welredorIdLiveData) {
                    is DataState.Data -> {
                        mLog.d(TAG, "Sent hashed welredor id to tapad successfully")
                    }
                    else -> Unit
                }
            }

        binding.vProgress.setVisible(true)

        // A no-internet exception selects the no-connection text and any other error selects the
        // generic config text; retry goes through viewModel::forceRefresh.
        NewsApp.instance.configErrorState.observe(viewLifecycleOwner) {
            splashActivity.dismissSplash = true
            showErrorMessage(
                when (it) {
                    is HttpResponseNoInternetConnectionException ->
                        getString(R.string.no_internet_error)
                    else -> getString(R.string.config_error)
                },
                viewModel::forceRefresh,
                ::dismiss,
            )
        }

        viewModel.startupModel.observe(viewLifecycleOwner) {
            // Migration runs on each emission, before any navigation decision is made.
            StorageMigrationManager(requireActivity().application).migratePreferencesIfNeeded()
            showUpdateDialogIfNeeded(startupModel = it)
        }
    }

    override fun navigateBack() {}

    private fun showUpdateDialogIfNeeded(startupModel: StartupModel) {
        // Set before branching so the activity releases the splash whichever route is taken.
        splashActivity.dismissSplash = true
        // Onboarding takes precedence over a push launch, so a first run opened from a push still
        // goes to onboarding.
        if (startupModel.hasOnboarding && startupModel.isFirstRun) {
            mNavigationService.showSelectCityOnboarding(true)
        } else if (splashActivity.fromPush) {
            mNavigationService.navigateToHome()
        } else {
            compositeDisposable.add(
                mAdService.showInterstitialAd(requireActivity(), true).subscribe {
                    // Nothing runs until this chain is subscribed; errors become true, so a failed
                    // onAppStarted call still navigates home.
                    val onAppStartUpCompletable = appRatingService.onAppStarted()
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .toSingleDefault(true)
                        .onErrorReturnItem(true)
                        .doOnSuccess {
                            mNavigationService.navigateToHome()
                        }

                    // With no update, home follows right after the ad; every other update type
                    // waits for a button press in the dialog.
                    when (startupModel.updateType) {
                        StartupModel.UpdateType.NONE ->
                            compositeDisposable.add(
                                onAppStartUpCompletable.subscribe()
                            )
                        else -> {
                            val updateDialog = MaterialAlertDialogBuilder(requireActivity())
                                .apply {
                                    // The dialog cannot be dismissed by back or outside taps, so
                                    // only its buttons move the user on.
                                    setCancelable(false)
                                    setTitle(R.string.app_update_title)
                                    setMessage(startupModel.updateMessage)
                                    setPositiveButton(R.string.app_update_positive_button) { _, _ ->
                                        mNavigationService.navigateToAppUpdate()
                                    }
                                    setCancelable(false)
                                    // Only a RECOMMENDED update gets a button that continues to
                                    // home; for other non-NONE types, the update button is the
                                    // only way out.
                                    if (startupModel.updateType == StartupModel.UpdateType.RECOMMENDED) {
                                        setNegativeButton(R.string.app_update_negative_button) { _, _ ->
                                            compositeDisposable.add(
                                                onAppStartUpCompletable.subscribe()
                                            )
                                        }
                                    }
                                }
                            updateDialog.show()
                        }
                    }
                }
            )
        }
    }
}
