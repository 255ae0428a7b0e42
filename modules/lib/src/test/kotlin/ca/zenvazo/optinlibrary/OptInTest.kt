package ca.zenvazo.optinlibrary

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import ca.zenvazo.optinlibrary.activities.OptInActivity
import ca.zenvazo.optinlibrary.common.async.HandlerHelper
import ca.zenvazo.optinlibrary.common.model.NetworkError
import ca.zenvazo.optinlibrary.common.model.SmartId
import ca.zenvazo.optinlibrary.common.network.ApiCallback
import ca.zenvazo.optinlibrary.common.network.SmartIdApiClient
import ca.zenvazo.optinlibrary.common.network.UseCaseGetSmartId
import ca.zenvazo.optinlibrary.config.OptInConfig
import ca.zenvazo.optinlibrary.exceptions.InvalidDecisionStateException
import ca.zenvazo.optinlibrary.helpers.PreferenceHelper
import com.evtara.media.server.NewsServer
import com.google.gson.JsonObject
import java.net.URL
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OptInTest {
    private lateinit var server: NewsServer
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = NewsServer.start(0)
        PreferenceHelper.setSubId(app, "subscriber-1")
    }

    @After
    fun tearDown() = server.stop()

    private fun config(flow: OptInConfig.FlowType): OptInConfig {
        val button = JsonObject().apply {
            addProperty("backgroundColor", "#ffffff")
            addProperty("textColor", "#303030")
            add("label", JsonObject().apply { addProperty("en", "I opt in"); addProperty("fr", "J'adhère") })
        }
        val json = JsonObject().apply {
            addProperty("flowType", flow.value)
            addProperty("connectionTimeoutMs", "5000")
            addProperty("decisionStateExpiryDays", "7")
            addProperty("decisionStateUrl", "${server.baseUrl()}/optin/decision")
            addProperty("smartIdBaseUrl", server.baseUrl())
            addProperty("smartIdApiKey", "key")
            addProperty("smartIdApiSecret", "secret")
            addProperty("applicationId", "news")
            add("ui", JsonObject().apply {
                add("optInButton", button)
                add("optOutButton", button)
                add("statusbar", JsonObject().apply { addProperty("backgroundColor", "#40b4e5") })
                add("toolbar", JsonObject().apply { addProperty("backgroundColor", "#40b4e5"); addProperty("textColor", "#6f6f6f") })
                add("window", JsonObject().apply { addProperty("backgroundColor", "#e6e7e8") })
                add("html", JsonObject().apply {
                    add("termsAndConditions", JsonObject().apply {
                        addProperty("en", "${server.baseUrl()}/pages/optin-terms")
                        addProperty("fr", "${server.baseUrl()}/pages/optin-terms-fr")
                    })
                })
            })
        }
        return OptInConfig.Builder(json)
            .setAuthToken("token")
            .setDefaultLanguageCode(OptInConfig.LanguageCode.ENGLISH)
            .setToolbarLogoResourceId(android.R.drawable.ic_menu_info_details)
            .build(app)
    }

    /** Runs the main looper until the condition holds, as the app's own main thread would. */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    private fun serverDecision(): String =
        URL("${server.baseUrl()}/optin/decision?subId2=subscriber-1").readText()

    @Test
    fun optingInOnTheScreenPostsTheDecisionAndReturnsIt() {
        val intent = Intent(app, OptInActivity::class.java).putExtra(OptInActivity.OPTIN_CONFIG, config(OptInConfig.FlowType.TVE))
        val controller = Robolectric.buildActivity(OptInActivity::class.java, intent).setup()
        val activity = controller.get()
        val terms = shadowOf(activity.findViewById<WebView>(ca.zenvazo.optinlibrary.R.id.webview))
        idleUntil { terms.lastLoadDataWithBaseURL != null }
        assertTrue(terms.lastLoadDataWithBaseURL.data.contains("Sharing lets us show you local offers."))

        activity.findViewById<Button>(ca.zenvazo.optinlibrary.R.id.btn_optin)!!.performClick()
        idleUntil { activity.isFinishing }

        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(OptIn.DecisionState.OPTED_IN, result.getSerializableExtra(OptInActivity.OPTIN_DECISION))
        assertTrue(serverDecision().contains("OPTED_IN"))
        assertEquals(OptIn.DecisionState.OPTED_IN, PreferenceHelper.getLastDecisionState(app))
    }

    private fun remoteDecision(optIn: OptIn): OptIn.DecisionState {
        val result = AtomicReference<OptIn.DecisionState>()
        Thread { result.set(optIn.getDecisionStateFromRemote(app, null, "subscriber-1")) }.start()
        idleUntil { result.get() != null }
        return result.get()
    }

    @Test
    fun theFreeFlowAsksAgainForAnythingButAnOptIn() {
        val optIn = OptIn()
        optIn.setConfig(config(OptInConfig.FlowType.TVE))
        ca.zenvazo.optinlibrary.common.network.NetworkRequestManager.init(app, 5000)
        val posted = AtomicReference<Boolean>()
        Thread { posted.set(optIn.postDecisionStateToRemote(app, OptIn.DecisionState.OPTED_OUT)) }.start()
        idleUntil { posted.get() != null }
        assertTrue(posted.get())

        assertEquals(OptIn.DecisionState.OPTED_OUT, remoteDecision(optIn))
        optIn.setConfig(config(OptInConfig.FlowType.FREE))
        assertEquals(OptIn.DecisionState.UNDECIDED, remoteDecision(optIn))
    }

    @Test
    fun blockingBackgroundWorkAskedForOnTheUiThreadFinishes() {
        val ran = AtomicReference<Boolean>()
        val ui = Thread.currentThread()
        // Stands in for the user giving up on a frozen app: it interrupts the wait after a while.
        val watchdog = Thread { try { Thread.sleep(10_000); ui.interrupt() } catch (e: InterruptedException) {} }
        watchdog.start()
        try {
            HandlerHelper.doWorkInBackground(Runnable { ran.set(true) })
        } finally {
            watchdog.interrupt()
        }
        assertEquals(true, ran.get())
    }

    @Test
    fun aSmartIdLookupMadeBeforeTheClientIsConfiguredReportsAFailure() {
        SmartIdApiClient.baseUrl = null
        SmartIdApiClient.retrofit = null
        SmartIdApiClient.apiService = null
        val failure = AtomicReference<NetworkError>()
        UseCaseGetSmartId().fetchData(emptyMap(), "service-api", "news", object : ApiCallback<SmartId> {
            override fun onSuccess(data: SmartId) {}
            override fun onFailure(error: NetworkError) = failure.set(error)
        })
        assertEquals("500", failure.get().errorCode)
    }

    @Test(expected = InvalidDecisionStateException::class)
    fun anUnknownDecisionStateIsRefused() {
        assertEquals(OptIn.DecisionState.OPTED_IN, OptIn.DecisionState.from("opted_in"))
        OptIn.DecisionState.from("MAYBE")
    }
}
