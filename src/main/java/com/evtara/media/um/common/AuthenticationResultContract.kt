/*
 * Carries an authentication outcome between activities. The launcher passes its Intent through
 * unchanged, and the finishing activity builds its result Intent with the companion helpers.
 * parseResult then maps the result code and extras to Success, Error or Cancelled.
 */
package com.evtara.media.um.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.evtara.media.um.model.Token
import kotlinx.serialization.json.Json

internal class AuthenticationResultContract : ActivityResultContract<Intent, AuthenticationResultContract.Result>() {

    companion object {
        private const val EXTRA_TOKEN_VALUE = "com.evtara.media.um.common.TOKEN"
        private const val EXTRA_ERROR_MESSAGE = "com.evtara.media.um.common.ERROR_MESSAGE"

        /**
         * The token travels as a JSON string extra; a null token leaves the extra out, and
         * parseResult then yields Success(null).
         */
        fun createResultIntent(token: Token.Value?): Intent = Intent().apply {
            if (token != null) putExtra(EXTRA_TOKEN_VALUE, Json.encodeToString(Token.Value.serializer(), token))
        }

        internal fun createErrorIntent(errorMessage: String?): Intent {
            return Intent().apply {
                if (errorMessage != null) putExtra(EXTRA_ERROR_MESSAGE, errorMessage)
            }
        }
    }

    sealed interface Result {
        data object Cancelled : Result

        data class Error(val errorMessage: String?) : Result

        data class Success(val token: Token.Value?) : Result
    }

    override fun createIntent(context: Context, input: Intent): Intent = input

    /**
     * Any code other than RESULT_OK or 1, including RESULT_CANCELED, becomes Cancelled whatever
     * extras the intent holds.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Result {
        return when (resultCode) {
            Activity.RESULT_OK -> {
                // A null intent or a missing extra gives Success(null), while malformed JSON
                // throws from decodeFromString rather than becoming Error.
                Result.Success(intent?.getStringExtra(EXTRA_TOKEN_VALUE)
                    ?.let { Json.decodeFromString(Token.Value.serializer(), it) }
                )
            }
            // result code of a failed authentication
            1 -> {
                Result.Error(intent?.getStringExtra(EXTRA_ERROR_MESSAGE))
            }
            else -> {
                Result.Cancelled
            }
        }
    }
}
