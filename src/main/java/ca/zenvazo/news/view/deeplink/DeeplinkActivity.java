/*
 * Entry activity for external launches. It reads the push extra from the launching intent to set
 * either the push flag or the deeplink flag, lets the base activity set itself up, then asks the
 * injected navigation service to go to the splash screen.
 */
package ca.zenvazo.news.view.deeplink;

import android.os.Bundle;

import androidx.annotation.Nullable;

import ca.zenvazo.news.R;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.view.base.BaseActivity;

import javax.inject.Inject;

public class DeeplinkActivity extends BaseActivity {

    /**
     * Intent extra that marks the launch as coming from a push notification. Launches without it
     * are treated as deeplinks.
     */
    public static String KEY_OPEN_FROM_PUSH = "push_id";

    @Inject
    FlavorNavigationService mNavigationService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            mIsPush = getIntent().getBooleanExtra(KEY_OPEN_FROM_PUSH, false);

            if (!mIsPush) {
                mIsDeepLink = true;
            }
        }

        // With Dagger's activity base, injection runs inside super.onCreate, so mNavigationService
        // is used only after this call.
        super.onCreate(savedInstanceState);

        mNavigationService.navigateToSplash();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_deeplink;
    }

}
