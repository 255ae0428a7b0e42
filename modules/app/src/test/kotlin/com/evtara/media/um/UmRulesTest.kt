package com.evtara.media.um

import android.app.Application
import android.os.Looper
import android.webkit.CookieManager
import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.common.ZenvaZoError
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationCodeViewModelImpl
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationContentViewModel
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationViewModelImpl
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationViewModelListener
import com.evtara.media.um.dtc.emailverification.UmVerifyEmailNavigationData
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.jwt.impl.JWTParserImpl
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UmEmailVerificationStatus
import com.evtara.media.um.model.getSubscriptions
import com.evtara.media.um.model.isBduUser
import com.evtara.media.um.model.isDtcUser
import com.evtara.media.um.model.response.LoginResponse
import com.evtara.media.um.model.UmEmailVerificationResponse
import com.evtara.media.um.model.response.toTokenValue
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.serialization.DateSerializer
import com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.usecase.UmVerifyEmailErrorUseCase
import com.evtara.media.um.usecase.UmVerifyEmailUseCase
import com.evtara.media.um.usecase.impl.BduWebViewUseCaseImpl
import com.evtara.media.um.viewmodel.password.UmMutablePasswordViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import io.ktor.util.encodeBase64
import java.lang.reflect.Proxy
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.reactivestreams.Publisher
import start.HostRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The user management's rules: token parsing, password rules, e-mail verification states. */
@RunWith(HostRunner::class)
@Config(application = Application::class)
class UmRulesTest {
    private val json = Json { ignoreUnknownKeys = true }

    private fun jwt(payload: String) =
        listOf("""{"alg":"none"}""", payload).joinToString(".") { it.encodeBase64() } + ".signature"

    private val payload =
        """{"authorities":["REGULAR_USER"],"scope":["subscription:news,sports","profile"],"account_id":"acc-1","localization":"en"}"""

    private fun token(): Token.Value =
        LoginResponse(jwt(payload), "refresh", 0, 3600, "acc-1").toTokenValue(JWTParserImpl(), json)

    @Test
    fun aTokenIsParsedIntoItsClaims() {
        val parsed = JWTParserImpl().parse(jwt(payload))
        assertEquals("""{"alg":"none"}""", parsed.header)
        val info = token().accessTokenInfo
        assertTrue(info.isDtcUser())
        assertFalse(info.isBduUser())
        assertEquals(listOf("news", "sports"), info.getSubscriptions())
        assertTrue(runCatching { JWTParserImpl().parse("only.two") }.isFailure)
    }

    @Test
    fun aPasswordMustFollowEveryRuleBeforeItCanBeSent() {
        val model = UmMutablePasswordViewModel<Unit>(
            i18N = DefaultI18N(),
            dataStatePublisher = Publishers.never(),
            buttonEnabled = just(true),
            tapAction = just(ViewModelAction.None),
            errorUseCase = NoErrors,
            buttonTitle = just("Continue"),
        )
        var enabled: Boolean? = null
        model.createButton.enabled.subscribe(CancellableManager()) { enabled = it }
        for ((password, valid) in listOf(
            "short1!A" to true, "nouppercase1!" to false, "NoNumber!!" to false, "NoSpecial12" to false, "S1!a" to false,
        )) {
            model.passwordInput.setUserInput(password)
            assertEquals(password, valid, enabled)
        }
    }

    @Test
    fun theVerificationScreenShowsTheCodeUntilTheAddressIsVerified() {
        fun contentFor(status: UmEmailVerificationStatus, codes: MutableList<Token.Value>): UmEmailVerificationContentViewModel? {
            val model = UmEmailVerificationViewModelImpl(
                cancellableManager = CancellableManager(),
                navigationData = UmVerifyEmailNavigationData(token(), "reader@example.com", status),
                verifyEmailUseCase = object : UmVerifyEmailUseCase {
                    override fun verifyEmail(verificationCode: String, token: Token.Value) = just(DataState.data<Unit, Throwable>(Unit))
                    override fun createVerificationCode(token: Token.Value): Publisher<DataState<Unit, Throwable>> {
                        codes += token
                        return just(DataState.data(Unit))
                    }
                },
                verifyEmailErrorUseCase = object : UmVerifyEmailErrorUseCase {
                    override fun mapConfirmCodeError(throwable: Throwable) = just("")
                    override fun mapCreateCodeError(throwable: Throwable) = just("")
                },
                emailVerificationStatusUseCase = object : UmEmailConfirmationStatusUseCase {
                    override fun emailConfirmationStatus(token: Token.Value?) =
                        Publishers.never<DataState<UmEmailVerificationResponse, Throwable>>()
                },
                analyticsTracker = object : UmAnalyticsTracker {},
                i18N = DefaultI18N(),
                listener = object : UmEmailVerificationViewModelListener {
                    override fun navigateToWebUrl(url: String) {}
                    override fun proceed() {}
                },
                remoteConfiguration = just(UmRemoteConfiguration.NotSet),
                language = Language.ENGLISH,
                statePublisher = ApplicationStatePublisher(),
            )
            var content: UmEmailVerificationContentViewModel? = null
            model.content.subscribe(CancellableManager()) { content = it }
            shadowOf(Looper.getMainLooper()).idle()
            return content
        }
        val created = mutableListOf<Token.Value>()
        assertTrue(contentFor(UmEmailVerificationStatus.UNVERIFIED, created) is UmEmailVerificationContentViewModel.UmEmailVerificationCodeViewModel)
        assertEquals("an unverified address gets a code", 1, created.size)
        val sent = mutableListOf<Token.Value>()
        assertTrue(contentFor(UmEmailVerificationStatus.EMAIL_SENT, sent) is UmEmailVerificationContentViewModel.UmEmailVerificationCodeViewModel)
        assertEquals("an address that got its code gets none again", 0, sent.size)
        assertTrue(contentFor(UmEmailVerificationStatus.VERIFIED, mutableListOf()) is UmEmailVerificationContentViewModel.UmEmailVerificationSuccessViewModel)
    }

    @Test
    fun aFullCodeIsSentFromTheKeyboardsDoneAction() {
        val sent = mutableListOf<String>()
        val model = UmEmailVerificationCodeViewModelImpl(
            cancellableManager = CancellableManager(),
            navigationData = UmVerifyEmailNavigationData(token(), "reader@example.com", UmEmailVerificationStatus.UNVERIFIED),
            useCase = object : UmVerifyEmailUseCase {
                override fun verifyEmail(verificationCode: String, token: Token.Value): Publisher<DataState<Unit, Throwable>> {
                    sent += verificationCode
                    return just(DataState.data(Unit))
                }
                override fun createVerificationCode(token: Token.Value) = just(DataState.data<Unit, Throwable>(Unit))
            },
            errorUseCase = object : UmVerifyEmailErrorUseCase {
                override fun mapConfirmCodeError(throwable: Throwable) = just("")
                override fun mapCreateCodeError(throwable: Throwable) = just("")
            },
            analyticsTracker = object : UmAnalyticsTracker {},
            i18N = DefaultI18N(),
            createCodeCounter = Publishers.behaviorSubject(),
            hasValidateEmail = Publishers.behaviorSubject(false),
        )
        model.inputTexts.forEachIndexed { i, input -> input.setUserInput("${i + 1}") }
        assertTrue(model.submitCode())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("12345"), sent)
    }

    @Test
    fun aMagicLinkWithPaddingSignsInWithTheWholeLink() {
        val url = "https://tv.example.invalid/um/bdu/success"
        CookieManager.getInstance().setCookie(url, "magic_link=bGluaw==")
        val links = mutableListOf<String>()
        val tokens = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TokenRepository::class.java)) { _, method, args ->
            if (method.name != "fetchToken" || args.size != 2) throw UnsupportedOperationException(method.name)
            links += args[0] as String
            Publishers.never<DataState<Token.Value, Throwable>>()
        } as TokenRepository
        BduWebViewUseCaseImpl(tokens).login(url, false).subscribe(CancellableManager()) {}
        assertEquals(listOf("bGluaw=="), links)
    }

    @Test
    fun aServerDateKeepsItsOffsetAfterFractionalSeconds() {
        fun parse(text: String) = json.decodeFromString(DateSerializer, "\"$text\"").toISO8601()
        assertEquals("2024-03-01T10:30:45Z", parse("2024-03-01T12:30:45.250+02:00"))
        assertEquals("2024-03-01T12:30:45Z", parse("2024-03-01T12:30:45.250Z"))
    }

    private object NoErrors : UmErrorUseCase {
        override fun mapError(throwable: Throwable?) = ZenvaZoError.UNKNOWN
        override fun mapErrorToShortMessage(throwable: Throwable?) = just("")
        override fun mapErrorToLongMessage(throwable: Throwable?) = just("")
        override fun mapErrorToTitle(throwable: Throwable?) = just("")
        override fun mapLongErrorMessage(zenvaZoError: ZenvaZoError) = just("")
        override fun mapShortErrorMessage(zenvaZoError: ZenvaZoError) = just("")
        override fun mapTitleMessage(zenvaZoError: ZenvaZoError) = just("")
        override fun isRetryableError(zenvaZoError: ZenvaZoError) = just(false)
        override fun isRetryableError(throwable: Throwable?) = just(false)
    }
}
