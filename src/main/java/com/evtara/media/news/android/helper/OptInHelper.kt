/*
 * Runs the opt-in library's consent flow for an activity from an app-supplied OptInConfiguration.
 * Both entry points first turn it into the library's OptInConfig through buildOptInConfig.
 * performOptIn installs that config on the library singleton and asks for a decision state, while
 * forceOptin opens the library's opt-in activity directly. Configuration and language errors are
 * logged and, outside production builds, shown in a dialog.
 */
package com.evtara.media.news.android.helper

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import ca.zenvazo.optinlibrary.OptIn
import ca.zenvazo.optinlibrary.activities.OptInActivity
import ca.zenvazo.optinlibrary.config.OptInConfig
import ca.zenvazo.optinlibrary.exceptions.InvalidConfigurationException
import ca.zenvazo.optinlibrary.exceptions.InvalidLanguageCodeException
import com.evtara.media.news.android.BuildConfig
import com.evtara.media.news.android.R
import com.evtara.media.news.configuration.optin.OptInConfiguration
import com.evtara.media.news.environment.EnvironmentId
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent

@Instrumented
object OptInHelper: KoinComponent {

    private val toolbarLogoResId: Int =  R.mipmap.ic_launcher

    /**
     * The whole configuration is serialized to JSON for the builder, and its auth token is also
     * set on its own. The build uses the application context, not the activity.
     */
    private fun buildOptInConfig(activity: Activity,
                                 optInConfig: OptInConfiguration): OptInConfig {

        val serializedOptInConfig =
            Json.encodeToString(optInConfig)

        // English is the default language, the launcher icon appears in the toolbar, and a
        // decision state expires after 60 days.
        return OptInConfig
            .Builder(serializedOptInConfig)
            .setAuthToken(optInConfig.authToken)
            .setDefaultLanguageCode(OptInConfig.LanguageCode.ENGLISH)
            .setToolbarLogoResourceId(toolbarLogoResId)
            .setDecisionStateExpiryDays(60)
            .build(activity.applicationContext)
    }

    /**
     * Lets performOptIn take a null listener, in which case the decision is only logged through
     * LoggingOptInListener.
     */
    private fun OptIn.OptInListener?.nonNullListener() : OptIn.OptInListener{
        val listener = this
        return listener ?: LoggingOptInListener()
    }

    private fun showErrorDialog(activity: Activity, exception: Exception) {
        // In production builds no dialog appears, so the error is only logged by the caller.
        if (BuildConfig.ENVIRONMENT_ID != EnvironmentId.PRODUCTION) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle("Optin Error")
                .setMessage(exception.localizedMessage)
                .setCancelable(false)
                .setPositiveButton(activity.getString(android.R.string.ok)) {
                    // The dialog can't be cancelled, so OK is the only way out, and it finishes
                    // the activity.
                    _, _ -> activity.finish()
                }
            builder.create().show()
        }
    }

    fun forceOptin(activity: Activity, optInConfig: OptInConfiguration) {
        val intent = Intent(activity, OptInActivity::class.java)
        // Skips the decision-state check and always opens the opt-in screen, passing the config as
        // an intent extra under this key.
        intent.putExtra("OptInActivity.OPTIN_CONFIG", buildOptInConfig(activity, optInConfig))
        activity.startActivity(intent)
    }

    fun performOptIn(activity: Activity,
                     optInConfig: OptInConfiguration,
                     optInListener: OptIn.OptInListener? = null
    ) {
        try {
            // The config must be set on the singleton before getDecisionState runs, because that
            // call reports through the listener.
            OptIn.getInstance().config = buildOptInConfig(activity, optInConfig)
            OptIn.getInstance().getDecisionState(activity, optInListener.nonNullListener())
        } catch (e: InvalidConfigurationException) {
            LogInstrumentation.e("OptIn", e.message, e)
            showErrorDialog(activity, e)
        } catch (e: InvalidLanguageCodeException) {
            LogInstrumentation.e("OptIn", e.message, e)
            showErrorDialog(activity, e)
        } catch (e: NullPointerException) {
            // If the decision state cannot be fetched, report NOT_APPROPRIATE to the caller.
            LogInstrumentation.e("OptIn", e.message, e)
            // Only a caller-supplied listener hears this. With no listener, the outcome is only
            // logged.
            optInListener?.onDecisionStateResponse(OptIn.DecisionState.NOT_APPROPRIATE)
        }
    }

    /**
     * Used when the caller passes no listener; it logs both events at debug level.
     */
    private class LoggingOptInListener: OptIn.OptInListener {
        override fun onOptInActivityOpened() {
            LogInstrumentation.d("OptIn", "OptIn opened")
        }

        override fun onDecisionStateResponse(decisionState: OptIn.DecisionState) {
            LogInstrumentation.d("OptIn", "OptIn decision = $decisionState")
        }
    }
}
