/*
 * Shows a weather web page and the selected city name in a dialog fragment, driven by LiveData
 * from Weather2ViewModel. onViewCreated wires everything together. The city stream fills the
 * header text, and each URL suffix is appended to a fixed base address and loaded into the WebView
 * with cookies cleared. The loading and error streams drive the progress view and the message
 * dialogs. Pull-to-refresh and the error dialog's retry both call loadContent on the view model to
 * start a new load, and all observers use the view lifecycle owner, so they stop when the view is
 * destroyed.
 */
package ca.zenvazo.news.view.main.weather2;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.util.DarkModeUtils;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.view.base.BaseDialogFragment;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Webview Weather Fragment
 *
 */
abstract class Weather2Fragment extends BaseDialogFragment<Weather2ViewModel> {

    /**
     * Returned by getViewModel, so the base class works with this same instance.
     */
    @Inject
    Weather2ViewModel mViewModel;
    @Inject
    Weather2ToolbarViewModel mWeatherToolbarViewModel;

    @BindView(R.id.weather_2_webview)
    WebView mWebView;
    @BindView(R.id.srl_weather)
    BrandedSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.weather_city_text)
    TextView mWeatherCityText;
    @BindView(R.id.img_header_logo)
    ImageView mHeaderLogo;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null city, such as the one the view model posts when a load starts, becomes empty text
        // and clears the label.
        mViewModel.fetchCity().observe(getViewLifecycleOwner(), city -> {
            String weatherCityText = ValueHelper.nullToEmpty(city);
            mWeatherCityText.setText(weatherCityText);
        });

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        DarkModeUtils.forceDarkMode(mWebView);

        // Runs for each posted suffix; a null suffix is turned into empty text first, so the bare
        // base address is built and loaded.
        mViewModel.fetchWeatherUrl().observe(getViewLifecycleOwner(), suffix -> {
            final String url = "https://www.weather-news.example/weather/" + ValueHelper.nullToEmpty(suffix);
            mLog.d(TAG, "url: " + url);

            if (!url.isEmpty()) {
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.getSettings().setDomStorageEnabled(true);
                mWebView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
                // A new client with fresh flags is set for every URL, so each load hides and
                // reveals the page once.
                mWebView.setWebChromeClient(new WebChromeClient() {
                    // Starts true so only the first progress callback of a load hides the page and
                    // shows the progress view; getAndSet leaves it false afterwards.
                    private final AtomicBoolean mLoadStarted = new AtomicBoolean(true);
                    private final AtomicBoolean mLoadComplete = new AtomicBoolean(false);

                    @Override
                    public void onProgressChanged(WebView view, int progress) {
                        super.onProgressChanged(view, progress);

                        // Progress callbacks can arrive after the activity is finishing or
                        // destroyed, or while mViewProgress is null, and these are skipped.
                        if ((getActivity() != null) &&
                                (!getActivity().isFinishing()) &&
                                (!getActivity().isDestroyed()) && (mViewProgress != null)) {
                            if (mLoadStarted.getAndSet(false)) {
                                mViewProgress.setVisible(true);
                                mWebView.setVisibility(View.INVISIBLE);
                            }

                            // The first callback with progress 100 finds the flag false, sets it
                            // and reveals the page; any later 100 finds it true and does nothing.
                            if ((progress >= 100) && (!mLoadComplete.getAndSet(true))) {
                                mViewProgress.setVisible(false);
                                mWebView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

                // Cookies are cleared and flushed before each load, so the page is requested
                // without previously stored cookies.
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
                mWebView.loadUrl(url);
            }
        });

        // A null loading flag counts as false and hides the progress view.
        mViewModel.isLoading()
                .observe(getViewLifecycleOwner(), isLoading -> mViewProgress
                        .setVisible(ValueHelper.nullToDefault(isLoading, false)));

        // The swipe spinner is stopped at once; progress for the new load shows through
        // mViewProgress instead.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwipeRefreshLayout.setRefreshing(false);
            mViewModel.loadContent();
        });

        mViewModel.fetchWarning().observe(getViewLifecycleOwner(), this::showWarningMessage);
        mViewModel.fetchFatalError().observe(getViewLifecycleOwner(), this::showFatalErrorMessage);
        // Retry starts a new load, and the other action closes this dialog.
        mViewModel.fetchError()
                .observe(getViewLifecycleOwner(),
                         message -> showErrorMessage(message, mViewModel::loadContent, this::dismiss));

        mWeatherToolbarViewModel.fetchWeatherToolbarIcon()
                .observe(getViewLifecycleOwner(), weather2ToolbarIcon -> {
                             // A null icon keeps the last known one, but the toolbar is still
                             // redrawn.
                             if (weather2ToolbarIcon != null) {
                                 mLastKnownWeather2ToolbarIcon = weather2ToolbarIcon;
                             }
                             updateToolbar();
                         });
    }

    @Override
    protected void updateToolbar() {
        super.updateToolbar();
        // Runs after the base toolbar update on every call, so the header logo ends up visible
        // whatever the base set.
        mHeaderLogo.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onNavigateBack() {
        // When embedded, returns false and skips the base handling, so this dialog does not act on
        // the back navigation.
        if (mIsEmbedded) {
            mLog.i(TAG, "onNavigateBack(): Dialog is embedded");
            return false;
        }
        return super.onNavigateBack();
    }

    @NotNull
    @Override
    protected Weather2ViewModel getViewModel() {
        return mViewModel;
    }
}
