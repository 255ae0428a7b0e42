/*
 * Shows a debug screen with the push registration id from the Appboy SDK and the Urban Airship
 * channel id, each with copy and share buttons. onCreate sets the bound layout, installs the
 * toolbar, then fills the two rows in turn. Each value is read once when the screen is created, so
 * a value that arrives later appears only after the screen is reopened. A null or blank value is
 * replaced by the debug_push_token_na string, and that string is then what gets copied or shared.
 */
package ca.zenvazo.news.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import ca.zenvazo.cp24.R
import ca.zenvazo.news.databinding.DebugActivityBinding
import ca.zenvazo.news.view.base.BaseActivity

import com.appboy.Appboy
import com.dralanor.coffeeshop.util.IntentUtil
import com.urbanairship.UAirship

class DebugActivity : BaseActivity() {
    companion object {
        private val TAG = DebugActivity::class.java.simpleName
    }

    /**
     * Lazy because layoutInflater needs the activity context; it is first touched in onCreate by
     * setContentView.
     */
    private val binding: DebugActivityBinding by lazy {
        DebugActivityBinding.inflate(layoutInflater)
    }

    private val clipboardManager by lazy {
        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    // The content view is set from the view binding in onCreate
    override fun getLayoutResId() = NO_LAYOUT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupToolbar()
        configurePushToken()
        configureUrbanAirshipChannel()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.appBar.findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.debug_title)
        }
    }

    // region: Push Token

    private fun configurePushToken() {
        val pushToken = getToken()
        Log.d(TAG, "FCM Token $pushToken")

        binding.pushTokenValue.text = pushToken
        setCopyClickListener(pushToken, binding.pushTokenCopy)
        setShareClickListener(pushToken, binding.pushTokenShare)
    }

    private fun getToken(): String {
        val appboyPushToken = Appboy.getInstance(this).appboyPushMessageRegistrationId
        // isNullOrBlank covers both a missing id and a whitespace-only id.
        return if (appboyPushToken.isNullOrBlank()) {
            getString(R.string.debug_push_token_na)
        } else {
            appboyPushToken
        }
    }

    private fun setShareClickListener(valueToShare: String, button: View) {
        // The lambda captures the string given at setup time, so later taps share that same text,
        // including the fallback string.
        button.setOnClickListener {
            IntentUtil.sendSharingIntent(
                this@DebugActivity,
                null,
                getString(R.string.debug_share_title, getString(R.string.app_name)),
                valueToShare
            )
        }
    }

    private fun setCopyClickListener(valueToCopy: String, button: View) {
        button.setOnClickListener {
            // "Debug" is only the clip label; the copied text is valueToCopy.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Debug", valueToCopy))
            Toast.makeText(this@DebugActivity, getString(R.string.debug_copy_confirmation),
                Toast.LENGTH_SHORT).show()
        }
    }

    private fun configureUrbanAirshipChannel() {
        val urbanAirshipChannel = getUaChannel()
        Log.d(TAG, "UA Channel $urbanAirshipChannel")

        binding.uaChannelValue.text = urbanAirshipChannel
        setCopyClickListener(urbanAirshipChannel, binding.uaChannelCopy)
        setShareClickListener(urbanAirshipChannel, binding.uaChannelShare)
    }

    private fun getUaChannel(): String {
        val uaChannel = UAirship.shared().channel.id
        // Uses the same fallback resource as the push token, so both rows show identical text when
        // neither id is available.
        return if (uaChannel.isNullOrBlank()) {
            getString(R.string.debug_push_token_na)
        } else {
            uaChannel
        }
    }

    // endregion

    // region: Menu

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow is enabled in setupToolbar; finishing here closes the screen, and the item
        // is still passed on to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    // endregion
}
