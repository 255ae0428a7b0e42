/*
 * Shows a traffic web page inside a WebView. The fragment observes the URL from TrafficViewModel,
 * and each non-empty value installs fresh WebView clients and loads that URL. While a page loads,
 * the progress view is shown and the WebView hidden; when the page finishes, a style rule sized to
 * the screen width is injected and the WebView revealed. The toolbar is rebuilt whenever
 * Weather2ToolbarViewModel emits an icon and on navigating back. Swipe-to-refresh and the error
 * retry both call loadContent, and each onResume sends two analytics events.
 */
package ca.zenvazo.news.view.main.traffic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.util.DarkModeUtils;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.ToolbarUtil;
import ca.zenvazo.news.view.main.flavor.FlavorBaseFragment;
import ca.zenvazo.news.view.main.weather2.Weather2ToolbarViewModel;

import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class TrafficFragment extends FlavorBaseFragment<TrafficViewModel> {

    @Inject
    TrafficViewModel mViewModel;

    @Inject
    Weather2ToolbarViewModel mWeatherToolbarViewModel;

    @BindView(R.id.wv_traffic)
    WebView mWebView;

    @BindView(R.id.appBar)
    AppBarLayout appBar;

    @BindView(R.id.srl_traffic)
    BrandedSwipeRefreshLayout mSwipeRefreshLayout;

    public TrafficFragment() {}

    public static TrafficFragment newInstance() {
        return new TrafficFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_traffic, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Observable.concat subscribes to the custom event only after the screen event completes,
        // so the two are sent in that order. The subscription runs on the io scheduler and is held
        // in the composite disposable.
        getCompositeDisposable().add(Observable.concat(mAnalyticsService.trackScreen(AnalyticsService.Screen::traffic),
                mAnalyticsService.trackCustom(custom -> custom.track("traffic", "Traffic")))
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe());
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewModel.fetchTrafficUrl().observe(getViewLifecycleOwner(), url -> {
            String html = ValueHelper.nullToEmpty(url);
            // A null URL becomes an empty string. Empty values, such as the null the view model
            // posts when a fetch starts, load nothing and leave the current page as it is.
            if (!html.isEmpty()) {
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.setWebChromeClient(new WebChromeClient() {

                    // A fresh client and fresh flags are made for each loaded URL, so
                    // getAndSet(false) passes only on the first progress callback of that load and
                    // hides the WebView once rather than on every progress tick.
                    private final AtomicBoolean mLoadStarted = new AtomicBoolean(true);
                    private final AtomicBoolean mLoadComplete = new AtomicBoolean(false);

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        if (getActivity() != null
                                && !getActivity().isFinishing()
                                && !getActivity().isDestroyed()
                                && mViewProgress != null
                                && mLoadStarted.getAndSet(false)) {
                            mViewProgress.setVisible(true);
                            mWebView.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                mWebView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        if (getActivity() != null) {
                            // For example, a screenWidthDp of 360 yields the rule .trafficWidget,
                            // colgroup { width: 360px; }, which the script wraps in a new style
                            // element appended to the page head.
                            final String screenWidth = ".trafficWidget, colgroup { width: " + getActivity().getResources().getConfiguration().screenWidthDp + "px; }";
                            final String stylescript1 = "var style = document.createElement('style'); style.innerHTML = '";
                            final String stylescript2 = "'; document.head.appendChild(style);";
                            mWebView.evaluateJavascript(stylescript1 + screenWidth + stylescript2, null);
                            super.onPageFinished(view, url);
                            // The progress view and the WebView are only swapped back when an
                            // activity is attached; otherwise the WebView stays invisible.
                            mViewProgress.setVisible(false);
                            mWebView.setVisibility(View.VISIBLE);
                        }
                    }
                });

                mWebView.loadUrl(html);
            }
        });
        // Applied once per created view, whether or not a URL has arrived yet.
        DarkModeUtils.forceDarkMode(mWebView);

        mWeatherToolbarViewModel.fetchWeatherToolbarIcon().observe(getViewLifecycleOwner(), mLastKnownWeather2ToolbarIcon -> {
            // A null icon keeps the last known one, but the toolbar is still rebuilt.
            if (mLastKnownWeather2ToolbarIcon != null) {
                this.mLastKnownWeather2ToolbarIcon = mLastKnownWeather2ToolbarIcon;
            }
            updateToolbar();
        });

        // A null loading value counts as not loading.
        mViewModel
                .isLoading()
                .observe(getViewLifecycleOwner(), loading -> mViewProgress.setVisible(ValueHelper.nullToDefault(loading, false)));

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwipeRefreshLayout.setRefreshing(false); //the loading indicator will handle showing the progress bar instead
            mViewModel.loadContent();
        });

        mViewModel.fetchWarning().observe(getViewLifecycleOwner(), this::showWarningMessage);
        // Each error message is shown with loadContent and dismiss passed as its two callbacks.
        mViewModel.fetchError().observe(getViewLifecycleOwner(), message -> showErrorMessage(message, mViewModel::loadContent, this::dismiss));
    }

    @Override
    public void onFocusedFromNavigateBack() {
        updateToolbar();
    }

    @Override
    protected void updateToolbar() {
        ToolbarUtil.newBuilder()
                .withToolbarLogo(getResources().getDrawable(R.drawable.ic_toolbar_logo))
                .build(this, appBar);
        final Activity activity = getActivity();

        // Skips invalidating the menu once the activity is finishing or destroyed.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    protected @NotNull TrafficViewModel getViewModel() {
        return mViewModel;
    }
}
