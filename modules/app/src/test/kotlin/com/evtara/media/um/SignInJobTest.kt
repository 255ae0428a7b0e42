package com.evtara.media.um

import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.EditText
import androidx.databinding.DataBinderMapper
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.evtara.media.server.NewsServer
import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.um.bootstrap.UmBootstrapper
import com.evtara.media.um.brand.UmBrand
import com.evtara.media.um.common.UmAndroidBootStrap
import com.evtara.media.um.common.UmAndroidColorResourceProvider
import com.evtara.media.um.di.UmKoinBootstrap
import com.evtara.media.um.bdu.BduLoginActivity
import com.evtara.media.um.bdu.BduLoginProvidersNavigationData
import com.evtara.media.um.bdu.BduLoginProvidersNavigationDelegate
import com.evtara.media.um.bdu.BduLoginProvidersViewModelControllerImpl
import com.evtara.media.um.bdu.BduProvidersActivity
import com.evtara.media.um.dtc.DTCLoginActivity
import com.evtara.media.um.dtc.DTCLoginPortalActivity
import com.evtara.media.um.environment.UmEnvironmentDev
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.model.BduProvider
import com.evtara.media.um.model.Token
import com.evtara.media.um.resource.UMColorResource
import com.evtara.media.um.usecase.BduProvidersUseCase
import com.evtara.media.um.usecase.ProviderViewData
import com.evtara.media.um.usecase.ProvidersViewData
import com.evtara.media.um.view.UmLoadingButton
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.http.android.requestFactory.KtorHttpRequestFactory
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.kword.streams.MultiLanguageI18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.properties.Color
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.component.get
import org.koin.core.context.stopKoin
import org.reactivestreams.Publisher
import start.HostRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 18, sign-in: the user management starts as the app starts it (its Koin modules on the
 * development environment, the replacement server's sign-in stand-in), then the e-mail step of the
 * direct sign-in leads to the password step, which signs the reader in.
 */
@RunWith(HostRunner::class)
@Config(application = Application::class)
class SignInJobTest {
    private lateinit var server: NewsServer

    @Before
    fun startUserManagement() {
        server = NewsServer.start(0)
        System.setProperty("news.server.port", server.port().toString())
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The toolkit's setup at the app's start: requests go through its Ktor request factory.
        HttpConfiguration.httpRequestFactory = KtorHttpRequestFactory()
        startKoin { }
        val brand = UmBrand.entries.first()
        UmKoinBootstrap.initialize(
            UmAndroidBootStrap(
                context = context,
                brand = brand,
                environment = UmEnvironmentDev(brand),
                analyticsTracker = object : UmAnalyticsTracker {},
                dynamicI18N = MultiLanguageI18N("en", mapOf("en" to DefaultI18N())),
            ),
            object : UmAndroidColorResourceProvider(context) {
                override fun getColorInApp(colorResource: UMColorResource) = Color(0, 0, 0)
            },
        )
        UmApp.initialize(UmBootstrapper.createUmServiceLocator())
        // The app's mapper reaches the user management's bindings through the news part's one;
        // until that builds, the user management's mapper joins the app's directly.
        val mapper = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
        (mapper.get(null) as MergedDataBinderMapper).addMapper(com.evtara.media.um.android.DataBinderMapperImpl() as DataBinderMapper)
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aKnownAddressAndItsPasswordSignTheReaderIn() {
        val portal = ActivityScenario.launch(DTCLoginPortalActivity::class.java)
        var next: android.content.Intent? = null
        portal.onActivity { activity ->
            activity.findViewById<EditText>(com.evtara.media.um.android.R.id.email_address_input)!!.setText("reader@example.invalid")
        }
        waitFor { var enabled = false; portal.onActivity { enabled = it.findViewById<UmLoadingButton>(com.evtara.media.um.android.R.id.continue_button)!!.isEnabled }; enabled }
        portal.onActivity { it.findViewById<UmLoadingButton>(com.evtara.media.um.android.R.id.continue_button)!!.performClick() }
        waitFor { portal.onActivity { next = shadowOf(it).nextStartedActivity }; next != null }
        assertEquals(DTCLoginActivity::class.java.name, next?.component?.className)

        val login = ActivityScenario.launchActivityForResult<DTCLoginActivity>(next!!)
        login.onActivity { it.findViewById<EditText>(com.evtara.media.um.android.R.id.password_input)!!.setText("reader-pass-1") }
        shadowOf(Looper.getMainLooper()).idle()
        login.onActivity { it.findViewById<UmLoadingButton>(com.evtara.media.um.android.R.id.login_button)!!.performClick() }
        val tokens = UmApp.instance.umServiceLocator.tokenRepository
        waitFor { tokens.currentToken is Token.Value }
        val token = tokens.currentToken as Token.Value
        assertEquals("acct-0001", token.accountId.ifEmpty { token.accessTokenInfo.accountId })
        waitFor { runCatching { login.result }.isSuccess } // the result can be read only once the screen has finished
        assertTrue(login.result.resultCode == android.app.Activity.RESULT_OK)
    }

    @Test
    fun theTvProvidersListLeadsToTheChosenProvidersSignIn() {
        // What the app's launchAuthenticationActivity starts.
        val context = ApplicationProvider.getApplicationContext<Context>()
        val providers = ActivityScenario.launch<BduProvidersActivity>(BduProvidersActivity.intent(context, BduLoginProvidersNavigationData()))
        fun grid(activity: BduProvidersActivity) = activity.findViewById<RecyclerView>(com.evtara.media.um.android.R.id.bdu_providers)!!
        var count = 0
        waitFor { providers.onActivity { count = grid(it).adapter?.itemCount ?: 0 }; count > 0 }
        assertTrue("the server's providers are listed", count > 0)
        var next: android.content.Intent? = null
        providers.onActivity {
            grid(it).measure(1080, 1920)
            grid(it).layout(0, 0, 1080, 1920)
        }
        shadowOf(Looper.getMainLooper()).idle()
        providers.onActivity { grid(it).getChildAt(0)!!.performClick() }
        waitFor { providers.onActivity { next = shadowOf(it).nextStartedActivity }; next != null }
        assertEquals(BduLoginActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun aClosedProvidersScreenNoLongerOpensTheProviderNamedInItsData() {
        val providers = Publishers.behaviorSubject<DataState<ProvidersViewData, Throwable>>()
        val useCase = object : BduProvidersUseCase {
            override fun filterProviders(filter: Publisher<String>) = providers
            override fun getBduProvider(providerId: String?) = Publishers.never<ProviderViewData>()
        }
        val locator = UmApp.instance.umServiceLocator
        val controller = BduLoginProvidersViewModelControllerImpl(
            DefaultI18N(), BduLoginProvidersNavigationData(bduProviderId = "p1"), locator.jsonParser, UmKoinBootstrap.get(),
            useCase, locator.analyticsTracker, locator.remoteConfiguration, Language.ENGLISH,
        )
        val screen = object : BduLoginProvidersNavigationDelegate {
            val opened = mutableListOf<String>()
            override fun navigateToBduLogin(serializedData: String) { opened += serializedData }
            override fun navigateToWebAuth(serializedData: String) {}
            override fun navigateBack() {}
            override fun navigateToWebUrl(url: String) {}
            override fun showDialog(dialogViewData: String) {}
            override fun showMessage(message: String) {}
        }
        controller.navigationDelegate = screen
        // The screen is closed before the providers list arrives.
        ViewModelStore().apply { put("providers", controller) }.clear()
        providers.value = DataState.data(ProvidersViewData(listOf(BduProvider("p1", "P1", "", "https://p1.invalid")), "https://ok.invalid", "https://error.invalid"))
        assertEquals(emptyList<String>(), screen.opened)
    }
}
