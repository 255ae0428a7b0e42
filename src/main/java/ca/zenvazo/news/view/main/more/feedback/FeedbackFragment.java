/*
 * Shows the feedback web page for one pager page inside a WebView. Nothing is loaded until the
 * page is selected: onPageSelected records a screen view and starts observing the view model's
 * feedback URL. Each non-empty URL sets up the WebView and loads it. Swipe-to-refresh and the
 * error dialog's retry both call loadContent on the view model. The view model's loading flag and
 * the WebView's own progress both drive the shared mViewProgress indicator.
 */
package ca.zenvazo.news.view.main.more.feedback;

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
import ca.zenvazo.news.view.base.BaseFragmentStatePagerAdapter;
import ca.zenvazo.news.view.main.flavor.FlavorBaseFragment;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class FeedbackFragment extends FlavorBaseFragment<FeedbackViewModel>
        implements BaseFragmentStatePagerAdapter.OnViewPagerPageChangeListener {

    /**
     * Create a new instance
     *
     * @return FeedbackFragment
     */
    public static FeedbackFragment newInstance() {
        // Passes no arguments bundle, so the fragment takes all of its state from injection and
        // from the view model.
        return new FeedbackFragment();
    }

    /**
     * Set by FeedbackFragment_MembersInjector.injectMViewModel, which writes this package-private
     * field directly. getViewModel hands the same instance to the base class.
     */
    @Inject
    FeedbackViewModel mViewModel;

    /**
     * Filled by FeedbackFragment_ViewBinding and set back to null on unbind, which is why the
     * progress callback checks it for null.
     */
    @BindView(R.id.wv_feedback)
    WebView mWebView;

    @BindView(R.id.srl_feedback)
    BrandedSwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        // create view
        return inflater.inflate(R.layout.fragment_more_feedback, container, false);
    }

    /**
     * All observers here use the view lifecycle, so they are dropped when the view is destroyed
     * and added again when it is recreated. A null loading value counts as false. Swipe-to-refresh
     * hides its own spinner at once, because mViewProgress shows load progress instead. The error
     * dialog offers loadContent as the retry and dismiss as the other choice.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setup fetch progress observer
        mViewModel.isLoading().observe(getViewLifecycleOwner(),
                isLoading ->
                        mViewProgress.setVisible(ValueHelper.nullToDefault(isLoading, false))
        );

        // setup swipe refresh layout
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // disable swipe refresh layout
            mSwipeRefreshLayout.setRefreshing(false);
            // reload the content
            mViewModel.loadContent();
        });

        // setup warning dialog observer
        mViewModel.fetchWarning().observe(getViewLifecycleOwner(), this::showWarningMessage);
        // setup fatal error dialog observer
        mViewModel.fetchFatalError().observe(getViewLifecycleOwner(), this::showFatalErrorMessage);

        // setup error dialog observer
        mViewModel.fetchError().observe(getViewLifecycleOwner(),
                message -> showErrorMessage(
                        message,
                        mViewModel::loadContent,
                        this::dismiss));
    }

    /**
     * Fetch the Feedback URL
     */
    private void fetchFeedbackURL(String feedbackURL) {
        // The view model posts null at the start of each load. That null becomes "" and is ignored
        // here, so the page already loaded stays on screen until a real URL arrives.
        String feedbackURLString = ValueHelper.nullToEmpty(feedbackURL);
        if (!feedbackURLString.isEmpty()) {

            // Applied before any settings or loading, so the first page is already drawn in the
            // forced dark mode.
            DarkModeUtils.forceDarkMode(mWebView);

            // setup java script
            mWebView.getSettings().setJavaScriptEnabled(true);

            // ensure links are opened in the application
            mWebView.setWebViewClient(new WebViewClient() {
                // Returning true after loading the link in this same view keeps every navigation
                // inside the WebView instead of handing it to another app.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

            // A new client is created for each URL delivered, so both flags start fresh for each
            // load. Example: progress 10 sets mLoadStarted to false, shows the indicator and hides
            // the page. Progress 100 sets mLoadComplete and reveals the page. A later link load at
            // 30 and then 100 changes nothing, because both flags are already spent.
            mWebView.setWebChromeClient(new WebChromeClient() {
                // flag for initial loading
                private final AtomicBoolean mLoadStarted = new AtomicBoolean(true);
                private final AtomicBoolean mLoadComplete = new AtomicBoolean(false);

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    // Skips updates when either view reference is null, for example after
                    // unbinding, or when verifyActivity returns false.
                    if (mViewProgress != null && mWebView != null && verifyActivity()) {

                        // getAndSet returns true only on the first callback, so the page is hidden
                        // only once per client.
                        if (mLoadStarted.getAndSet(false)) {
                            mViewProgress.setVisible(true);
                            mWebView.setVisibility(View.INVISIBLE);
                        }

                        // newProgress is tested first, so the completion flag is taken only when
                        // progress reaches 100 and not on earlier callbacks.
                        if (newProgress >= 100 && !mLoadComplete.getAndSet(true)) {
                            mViewProgress.setVisible(false);
                            mWebView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            // fetch the actual URL
            mWebView.loadUrl(feedbackURLString);
        }
    }

    /**
     * Left empty because this page makes no changes to the toolbar.
     */
    @Override
    protected void updateToolbar() {
        // no need to do anything
    }

    /**
     * Callback when the page is selected
     */
    @Override
    public final void onPageSelected() {

        // track screen view
        getCompositeDisposable().add(
                mAnalyticsService.trackScreen(AnalyticsService.Screen::moreFeedback)
                        .subscribeOn(mSchedulerProvider.io())
                        .observeOn(mSchedulerProvider.ui())
                        .subscribe());

        // observe the feedback URL
        mViewModel.fetchFeedbackUrl().removeObservers(this);
        // Removing the observers first stops selections after the first one from stacking
        // duplicate observers. This observer is tied to the fragment's lifecycle, not the view's.
        // A fresh observer receives the current URL straight away, so selecting the page again
        // reloads the current URL.
        mViewModel.fetchFeedbackUrl().observe(this, this::fetchFeedbackURL);
    }

    @NotNull
    @Override
    public FeedbackViewModel getViewModel() {
        // Returns the injected instance, which is null until injection has run.
        return mViewModel;
    }
}
