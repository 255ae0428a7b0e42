/*
 * Builds the automated test screen. Each test category is created with this controller, filtered
 * to the tests that do not exclude the current platform, and turned into list rows that are merged
 * into one fixed list. The init block puts a run-all action and the saved credentials into the
 * view model, so the category lists and settings must be initialized before it runs. Tests call
 * back through the JasperAutomationController methods to open the player, close the web player and
 * authenticate, and those calls are forwarded to the navigation delegate, which may be null.
 */
package ca.zenvazo.jasper.automation

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.viewmodels.base.JasperBaseViewModelController
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.russhwolf.settings.Settings
import com.russhwolf.settings.get
import org.reactivestreams.Publisher

@JasperInternalAPI
class AutomationTestsViewModelController(
    private val platform: JasperPlatform
) :
    JasperBaseViewModelController<JasperAutomationNavigationDelegate, AutomationTestsViewModel>(),
    JasperAutomationController {

    override val viewModel: AutomationTestsViewModel
    private val i18n = JasperBootstrap.i18n
    /**
     * Every category is filtered the same way: a test is kept only if its excludedPlatforms does
     * not contain the platform passed in, so a category can be empty on some platforms.
     */
    private val imaAdTests = listOf<BaseAutomatedTest>(
        ImaAdTests.PreRollTest(this),
        ImaAdTests.PostRollTest(this),
        ImaAdTests.MidRollTest(this),
        ImaAdTests.PauseAdTest(this),
        ImaAdTests.BannerAdTest(this)
    ).filter { !it.excludedPlatforms.contains(platform) }

    private val errorTests = listOf<BaseAutomatedTest>(
        ErrorTests.GeoRestrictionErrorTest(this),
        ErrorTests.BlackoutErrorTest(this, vidiDestinationFromPlatform(platform)),
    ).filter { !it.excludedPlatforms.contains(platform) }

    private val craveTests = listOf<BaseAutomatedTest>(
        CraveTests.LiveContentTest(this),
        CraveTests.StartPositionBeginningTest(this),
        CraveTests.StartPosition5MinutesTest(this),
        CraveTests.BookmarkingTest(this)
    ).filter { !it.excludedPlatforms.contains(platform) }

    private val upNextTests = listOf<BaseAutomatedTest>(
        UpNextTests.UpNextDisabledTest(this),
        UpNextTests.UpNextEnabledWithoutUITest(this),
        UpNextTests.UpNextEnabledWithUITest(this),
        UpNextTests.UpNextEnabledWithUIWhenDismissingWindowTest(this),
        UpNextTests.UpNextEnabledWithUIWithoutEndScreenTest(this),
        UpNextTests.UpNextEnabledWithoutUIWithAdsTest(this)
    ).filter { !it.excludedPlatforms.contains(platform) }

    private val apiTests = listOf(
        ApiTests.SetCustomMetadataOverrideTest(this)
    ).filter { !it.excludedPlatforms.contains(platform) }

    private val endScreenTests = listOf<BaseAutomatedTest>(
        EndScreenTests.EndScreenWatchAgainTest(this),
        EndScreenTests.ControlWatchAgainTest(this),
        EndScreenTests.RelatedVideosTest(this)
    ).filter { !it.excludedPlatforms.contains(platform) }

    private val playerTests = listOf<BaseAutomatedTest>(
        PlayerStateTests.CreatedPlayerStateTest(this),
        PlayerTests.ControlsTest(this)
    ).filter { !it.excludedPlatforms.contains(platform) }

    private val visualTests = listOf<BaseAutomatedTest>(
        VisualTests.ClosedCaptionsTest(this),
        VisualTests.ClosedCaptionsTvOSTest(this)
    ).filter { !it.excludedPlatforms.contains(platform) }

    private val longRunningTests = listOf<BaseAutomatedTest>(
        LongRunningTests.LiveTest(this),
        LongRunningTests.VODUntilTheEndTest(this)
    ).filter { !it.excludedPlatforms.contains(platform) }

    /**
     * Each buildAutomationTestCategory call returns a list of rows, and flatten joins the nine
     * categories in the order shown. just wraps the joined list, so the view model gets a
     * publisher of one list that is built once at construction.
     */
    private val testList: Publisher<List<ListItemViewModel>> = just(
        listOf(
            AutomationTestsCategoryBuilder.buildAutomationTestCategory(
                title = "ImaAdTests",
                tests = imaAdTests,
                i18N = i18n
            ),
            AutomationTestsCategoryBuilder.buildAutomationTestCategory(
                title = "ErrorTests",
                tests = errorTests,
                i18N = i18n
            ),
            AutomationTestsCategoryBuilder.buildAutomationTestCategory(
                title = "CraveTests",
                tests = craveTests,
                i18N = i18n
            ),
            AutomationTestsCategoryBuilder.buildAutomationTestCategory(
                title = "UpNextTests",
                tests = upNextTests,
                i18N = i18n
            ),
            AutomationTestsCategoryBuilder.buildAutomationTestCategory(
                title = "ApiTests",
                tests = apiTests,
                i18N = i18n
            ),
            AutomationTestsCategoryBuilder.buildAutomationTestCategory(
                title = "EndScreenTests",
                tests = endScreenTests,
                i18N = i18n
            ),
            AutomationTestsCategoryBuilder.buildAutomationTestCategory(
                title = "PlayerTests",
                tests = playerTests,
                i18N = i18n
            ),
            AutomationTestsCategoryBuilder.buildAutomationTestCategory(
                title = "Visual",
                tests = visualTests,
                i18N = i18n
            ),
            AutomationTestsCategoryBuilder.buildAutomationTestCategory(
                title = "Long Running",
                tests = longRunningTests,
                i18N = i18n
            )
        ).flatten()
    )

    /**
     * Only the first seven categories are included, in display order; visualTests and
     * longRunningTests appear on screen but are not reached by the run-all action.
     */
    private val allTests = imaAdTests + errorTests + craveTests + upNextTests + apiTests + endScreenTests + playerTests

    /**
     * Declared above the init block because Kotlin runs initializers in textual order, and the
     * init block reads from it.
     */
    private val settings = Settings()

    init {
        // Each press of the run-all button passes index 0 and allTests to runTestAndNextOne.
        val runAllTestsButtonAction = just(ViewModelAction {
            runTestAndNextOne(
                0,
                allTests
            )
        })

        // A missing key gives an empty string, so the fields start empty on first use and show the
        // values saved by authenticate afterwards.
        val username = settings.get<String>("jasper_automated_test_username") ?: ""
        val password = settings.get<String>("jasper_automated_test_password") ?: ""

        viewModel = AutomationTestsViewModelImpl(
            runAction = runAllTestsButtonAction,
            elements = testList,
            username,
            password,
            i18N = i18n
        )
    }

    /**
     * For example, IOS and TVOS both give "VIDI_IOS", ANDROID gives "VIDI_ANDROID", and every
     * other platform falls back to "VIDI_WEB".
     */
    private fun vidiDestinationFromPlatform(platform: JasperPlatform): String {
        return when (platform) {
            JasperPlatform.IOS, JasperPlatform.TVOS -> "VIDI_IOS"
            JasperPlatform.ANDROID -> "VIDI_ANDROID"
            else -> "VIDI_WEB"
        }
    }

    override fun navigateToPlayer(
        playbackRequest: JasperPlaybackRequest,
        brand: JasperBrand,
        destination: String,
        playbackLanguage: JasperLanguage,
        configurationOverride: JasperBrandConfiguration
    ) {
        // The delegate call is posted to the UI thread queue whatever thread the caller is on; the
        // delegate is read when the block runs, and if it is null nothing happens.
        UIThreadDispatchQueue().dispatch {
            navigationDelegate?.navigateToPlayer(
                playbackRequest = playbackRequest,
                brand = brand,
                destination = destination,
                playbackLanguage = playbackLanguage,
                configurationOverride = configurationOverride
            )
        }
    }

    override fun closeWebPlayer() {
        // Unlike navigateToPlayer, this calls the delegate on the caller's thread, and it does
        // nothing when no delegate is set.
        navigationDelegate?.closeWebPlayer()
    }

    override fun authenticate(brand: JasperBrand): Promise<Unit> {
        // Combines the username and password input streams into a pair and turns it into a
        // promise. On success, the delegate's authentication promise becomes the result.
        return Promise
            .from(safeCombine(viewModel.usernameInputField.userInput, viewModel.passwordInputField.userInput))
            .onSuccessReturn { (username, password) ->
                settings.putString("jasper_automated_test_username", username)
                settings.putString("jasper_automated_test_password", password)
                // Without a delegate the result is a promise rejected with "Missing delegate", but
                // the credentials have already been saved by this point.
                navigationDelegate?.authenticate(
                    brand = brand,
                    username = username,
                    password = password
                ) ?: Promise.reject(Throwable("Missing delegate"))
            }
    }

    companion object
}
