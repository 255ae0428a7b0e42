/*
 * Shows the system splash screen until dismissSplash becomes true, and records whether the launch
 * was opened from a push notification.
 */
package ca.zenvazo.news.view.splash

import android.os.Bundle

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import ca.zenvazo.news.R
import ca.zenvazo.news.view.base.BaseActivity
import ca.zenvazo.news.view.deeplink.DeeplinkActivity

class SplashActivity : BaseActivity()  {

    /**
     * The keep-on-screen condition reads this each time it is checked.
     */
    var dismissSplash = false
    var fromPush: Boolean = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen stays on screen until dismissSplash is set
        installSplashScreen().setKeepOnScreenCondition { !dismissSplash }
        // installSplashScreen must run before super.onCreate, as the AndroidX splash screen
        // library requires.
        super.onCreate(savedInstanceState)
        // A null intent, no extras or an absent key all give false.
        fromPush = intent?.extras?.getBoolean(DeeplinkActivity.KEY_OPEN_FROM_PUSH) ?: false
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_splash
    }
}
