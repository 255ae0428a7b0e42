/*
 * Shows web content inside a dialog fragment. On view creation it observes the view model's
 * content; each non-null emission sets the title, configures the WebView and its clients, loads
 * either an HTML body or a URL, and stores the data as the share action. Link taps go to external
 * apps, load errors go to the reporting service, and page progress toggles the progress view and
 * fires a one-time page-loaded hook for subclasses. WebView state is written to and read from the
 * fragment's saved-state bundle. When that state is restored, the first content emission skips
 * reloading.
 */
package ca.zenvazo.news.view.main.webview.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ca.zenvazo.cp24.R;
import ca.zenvazo.news.domain.exception.WebViewContentException;
import ca.zenvazo.news.domain.service.ReportingService;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.view.base.BaseDialogFragment;
import ca.zenvazo.news.view.presentation.model.WebViewPresentationEntity;

import io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import static ca.zenvazo.news.domain.util.ValueHelper.nullToDefault;
import static ca.zenvazo.news.domain.util.ValueHelper.nullToEmpty;
import static ca.zenvazo.news.domain.util.ValueHelper.requireNonNull;

/**
 * Suppresses the lint warning raised by the setJavaScriptEnabled(true) call in onViewCreated.
 */
@SuppressLint("SetJavaScriptEnabled")
public abstract class BaseWebViewDialogFragment<T extends BaseWebViewViewModel>
        extends BaseDialogFragment<T> {

    @BindView
    BaseWebView mWebView;
    @BindView
    BrandedSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView
    ImageButton mShareButton;
    @BindView
    TextView mDialogTitle;
    @BindView
    ImageView mHeaderLogo;

    @Inject
    ReportingService mReportingService;

    /**
     * Starts empty so updateToolbar shows the header logo until content with a title arrives.
     */
    private String mTitle = "";
    /**
     * Yields null until content arrives, so updateMenuButton and onShareClick do nothing before
     * then. Any exception from apply or requireNonNull is swallowed by both callers.
     */
    protected Function<Boolean, WebViewPresentationEntity> mShareAction = isConfigure -> null;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout comes from getLayoutResId, so a subclass can swap it as long as it keeps the
        // view ids the binding looks up.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // True when the fragment is recreated. onViewStateRestored runs after this method and
        // restores the WebView, so the first emission must not load over it. getAndSet(false)
        // clears the flag, so every later emission loads again.
        final AtomicBoolean restoredState = new AtomicBoolean(savedInstanceState != null);

        // Observed with the fragment as lifecycle owner. Every emission reconfigures the WebView
        // and installs fresh clients, which also resets the progress flags below.
        getViewModel().fetchContent(getFragmentArguments()).observe(this, data -> {
            if (data == null) {
                return;
            }

            mTitle = data.getTitle();
            updateToolbar();

            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setJavaScriptEnabled(true);
            // Compatibility mode lets the WebView load some insecure subresources on secure pages
            // instead of blocking all of them.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            mWebView.setInjects(mAnalyticsService, mSchedulerProvider);
            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Both overloads return true from openUrlExternally, so the WebView never
                    // navigates itself; every link is offered to other apps instead.
                    return openUrlExternally(Uri.parse(url));
                }

                @Override
                @TargetApi(Build.VERSION_CODES.N)
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return openUrlExternally(request.getUrl());
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Both error overloads reduce to code, description and URL, so reports look
                    // the same on every API level.
                    reportError(errorCode, description, failingUrl);
                }

                @Override
                @TargetApi(Build.VERSION_CODES.M)
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    reportError(error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }

                // The message reads, for example, "Failed to load webview for url = [u]: [-2]: d".
                // It is sent on the io scheduler, and onErrorComplete stops a failed report from
                // reaching subscribe(). The subscription is added to the composite disposable.
                private void reportError(int errorCode, String description, String url) {
                    getCompositeDisposable()
                            .add(mReportingService
                                    .report(new WebViewContentException("Failed to load webview for url = [" + url + "]:" + " [" + errorCode + "]: " + description))
                                    .subscribeOn(mSchedulerProvider.io())
                                    .observeOn(mSchedulerProvider.ui())
                                    .onErrorComplete()
                                    .subscribe());
                }

                private boolean openUrlExternally(Uri url) {
                    // The handler is chosen only when verifyActivity() passes, and a missing
                    // handler is ignored. Either way it returns true, so the current page stays
                    // shown.
                    if (verifyActivity()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, url);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No installed app handles this link; stay on the page.
                        }
                    }
                    return true;
                }
            });
            mWebView.setWebChromeClient(new WebChromeClient() {

                // Per-client flags: the first progress callback hides the WebView and shows
                // progress. The first callback at 100 or more reveals the page once. For progress
                // 10, 70, 100, 100, the first call hides the WebView, the third shows it and calls
                // onPageLoaded, and the fourth does nothing.
                private final AtomicBoolean mLoadStarted = new AtomicBoolean(true);
                private final AtomicBoolean mLoadComplete = new AtomicBoolean(false);

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Skips the callback once the views have been unbound and set to null, or when
                    // verifyActivity() fails.
                    if (mViewProgress == null || mWebView == null || !verifyActivity()) {
                        return;
                    }

                    if (mLoadStarted.getAndSet(false)) {
                        mViewProgress.setVisible(true);
                        mWebView.setVisibility(View.INVISIBLE);
                    }

                    if (newProgress >= 100 && !mLoadComplete.getAndSet(true)) {
                        mViewProgress.setVisible(false);
                        mWebView.setVisibility(View.VISIBLE);
                        // Uses the heartbeat URL from the same emission that built this client. A
                        // null page title becomes an empty string.
                        onPageLoaded(data.getHeartbeatUrl(), nullToEmpty(view.getTitle()));
                    }
                }
            });

            // An HTML body wins over the trackable URL. When both are empty, the WebView keeps
            // whatever it last showed.
            if (!data.getHtmlBody().isEmpty()) {
                // Content is loaded unless the WebView was just restored; a restored state is kept once
                if (!restoredState.getAndSet(false)) {
                    String html = data.getHtmlBody();
                    // A null base URL means relative links in the HTML have no site to resolve
                    // against.
                    mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                    mLog.i(TAG, "loadDataWithBaseURL() called with: html = [" + html+ "]");

                }
            } else if (!data.getTrackableUrl().isEmpty()) {

                if (!restoredState.getAndSet(false)) {
                    String url = data.getTrackableUrl();
                    mWebView.loadUrl(url);
                    mLog.i(TAG, "loadUrl() called with: url = [" + url+ "]");
                }

            }

            // The captured data is returned whatever the argument, so share uses the latest
            // emission.
            mShareAction = isConfigure -> data;
            updateMenuButton();
        });
        // A null loading flag is treated as false, which hides progress.
        getViewModel().isLoading().observe(this, isLoading -> mViewProgress.setVisible(
                nullToDefault(isLoading, Boolean.FALSE)));

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is cleared at once; mViewProgress shows reload progress instead.
            // Content that loadContent sends through fetchContent loads normally, because
            // restoredState is already false.
            mSwipeRefreshLayout.setRefreshing(false);
            getViewModel().loadContent();
        });

        getViewModel().fetchWarning().observe(this, this::showWarningMessage);

        getViewModel().fetchError().observe(this, throwable ->
                showErrorMessage(throwable, () -> getViewModel().loadContent(), this::dismiss));

    }

    @Override
    protected void updateToolbar() {
        super.updateToolbar();

        final boolean hasText = !nullToEmpty(mTitle).isEmpty();

        // The navigation button always shows the back icon here, replacing the base toolbar's
        // icon.
        mNavigationButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_back));

        // The title text and the header logo are mutually exclusive: one is visible and the other
        // is GONE.
        if (hasText) {
            mDialogTitle.setVisibility(View.VISIBLE);
            mDialogTitle.setText(mTitle);
            mHeaderLogo.setVisibility(View.GONE);
        } else {
            mHeaderLogo.setVisibility(View.VISIBLE);
            mDialogTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the share button only when the current data enables sharing. Before content arrives,
     * the button keeps its layout visibility.
     */
    private void updateMenuButton() {
        try {
            WebViewPresentationEntity entity = mShareAction.apply(true);
            requireNonNull(entity);

            if (entity.isShareEnabled()) {
                mShareButton.setVisibility(View.VISIBLE);
            } else {
                mShareButton.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView's history into the same bundle that onViewStateRestored later hands
        // to restoreState.
        mWebView.saveState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        mWebView.restoreState(savedInstanceState);
    }

    @OnClick
    public void onShareClick() {
        try {
            WebViewPresentationEntity entity = mShareAction.apply(true);
            requireNonNull(entity);
            mNavigationService.performShare(entity.getShareUrl(), entity.getShareSubject(), entity.getShareBody());
        } catch (Exception ignored) {
        }
    }

    /**
     * Default layout; it must contain the views the binding requires, such as the WebView, swipe
     * layout and share button.
     */
    protected int getLayoutResId() {
        return R.layout.dialog_webview;
    }

    @Override
    protected abstract T getViewModel();

    /**
     * Called at most once per content emission, when progress first reaches 100.
     */
    protected abstract void onPageLoaded(String heartbeatUrl, String pageTitle);
}
