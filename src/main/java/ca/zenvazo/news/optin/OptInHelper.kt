/*
 * Sets up the opt-in library for an activity and starts its flow. A JSON config is read from
 * assets, and a stored debug flag sets its flow type. The config is then built into an OptInConfig
 * and installed on the library singleton. After that the decision state is requested, and its
 * listener only logs. Any exception along the way is logged and shown in an error dialog that
 * cannot be dismissed except with OK.
 */
package ca.zenvazo.news.optin

import android.util.Log
import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatActivity
import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.R
import ca.zenvazo.news.util.AndroidLogUtils
import ca.zenvazo.optinlibrary.OptIn
import ca.zenvazo.optinlibrary.config.OptInConfig
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonParser
import java.util.Scanner

class OptInHelper {
    /**
     * Shows a dialog on failure, so it is called with a live activity on the UI thread.
     */
    fun checkOptIn(activity: AppCompatActivity) {
        try {
            val storageUseCase =
                NewsApp.instance.serviceLocator.storageUseCase
            val inputStream = activity.assets.open("optin-config.json")
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // file as one token. An empty file makes next() throw, and that lands in the catch
            // below.
            val scanner = Scanner(inputStream, "UTF-8").useDelimiter("\\A")
            val jsonString = scanner.next()

            val jsonElement = JsonParser.parseString(jsonString)
            // Throws if the top-level JSON is not an object; the catch below handles it.
            val jsonObject = jsonElement.asJsonObject

            // Replaces any flowType in the file: debug true gives FREE, otherwise TVE.
            jsonObject.addProperty(
                "flowType",
                if (storageUseCase.debugOptin()) OptInConfig.FlowType.FREE.toString()
                else OptInConfig.FlowType.TVE.toString()
            )
            val config = OptInConfig.Builder(jsonObject)
                .setAuthToken("YOUR_OPTIN_AUTH_TOKEN")
                .setDefaultLanguageCode(OptInConfig.LanguageCode.ENGLISH)
                .setToolbarLogoResourceId(R.drawable.ic_bell_logo)
                .build(activity)
            // The config has to be set on the singleton before getDecisionState reads it.
            OptIn.getInstance().setConfig(config)
            OptIn.getInstance().getDecisionState(activity, object : OptIn.OptInListener {
                @UiThread
                override fun onOptInActivityOpened() {
                    AndroidLogUtils.INSTANCE.d(TAG, "OptIn opened")
                }

                @UiThread
                override fun onDecisionStateResponse(decisionState: OptIn.DecisionState) {
                    AndroidLogUtils.INSTANCE.d(TAG, "OptIn decision = $decisionState")
                }
            })
        } catch (e: Exception) {
            // Catches failures from opening the asset, parsing, building the config and starting
            // the flow.
            Log.e(TAG, e.message, e)
            val alertDialogBuilder = MaterialAlertDialogBuilder(activity)
            alertDialogBuilder.setTitle("Error")
            // toString includes the exception class name as well as its message.
            alertDialogBuilder.setMessage(e.toString())
            alertDialogBuilder.setCancelable(false)
            // A null listener means OK only closes the dialog.
            alertDialogBuilder.setPositiveButton(
                activity.getString(R.string.ok),
                null
            )
            alertDialogBuilder.create().show()
        }
    }

    companion object {
        const val TAG = "OptInHelper"
    }
}
