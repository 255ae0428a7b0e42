/*
 * Shows one web page whose address arrives in the fragment arguments, with a progress view and
 * swipe-to-refresh tied to an injected SimpleWebViewViewModel. newInstance stores the address
 * under the "url" key, and onCreate reads it back. onViewCreated then configures the WebView,
 * loads the page and subscribes to the view model's loading, warning, fatal-error and error
 * streams. The WebView and refresh layout are filled by SimpleWebViewFragment_ViewBinding, and the
 * view model by SimpleWebViewFragment_MembersInjector.
 */
package ca.zenvazo.news.view.main.webview.simple;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.view.base.BaseFragmentStatePagerAdapter;
import ca.zenvazo.news.view.main.flavor.FlavorBaseFragment;
import ca.zenvazo.news.view.main.webview.base.WebviewPermissionHelperKt;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * A fragment used for:
 * <ul>
 * <li>Rendering a simple web view from a received url.</li>
 * </ul>
 * <p>
 */
public class SimpleWebViewFragment extends FlavorBaseFragment<SimpleWebViewViewModel> implements BaseFragmentStatePagerAdapter.OnViewPagerPageChangeListener {

    /*
     * ****************************************************************************
     * * PROPERTIES
     * ***************************************************************************
     */
    @NonNull
    protected static final String BUNDLE_CONTENT_URL_KEY = "url";

    /**
     * Set by the members injector; getViewModel returns this same instance.
     */
    @Inject
    SimpleWebViewViewModel mViewModel;

    /**
     * Assigned by the view binding and reset to null on unbind, which is why the progress callback
     * checks it for null.
     */
    @BindView(R.id.wv_default)
    WebView mWebView;

    @BindView(R.id.srl_default)
    BrandedSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Starts empty and is replaced in onCreate; onViewCreated skips all WebView setup while it is
     * empty.
     */
    private String mUrl = "";

    /*
     * ****************************************************************************
     * * CONSTRUCTORS
     * ***************************************************************************
     */
    /**
     * Use the newInstance method to retrieve an instance of the fragment.
     */
    public SimpleWebViewFragment() {
    }

    /*
     * ****************************************************************************
     * * ANDROID LIFECYCLE METHODS
     * ***************************************************************************
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments bundle was set, so the
        // fragment has to be built through newInstance or given arguments before it is created.
        mUrl = ValueHelper.requireValue(requireArguments().getString(BUNDLE_CONTENT_URL_KEY), "Url cannot be null");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_simple_webview, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // An empty address leaves the WebView unconfigured and unloaded, but the observers and
        // refresh listener below are still attached.
        if (!mUrl.isEmpty()) {

            mWebView.getSettings().setJavaScriptEnabled(true);

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the link here and returning true keeps every followed link inside
                    // this WebView.
                    view.loadUrl(url);
                    return true;
                }
            });

            mWebView.setWebChromeClient(new WebChromeClient() {

                // Both flags are one-shot per client. For example, on the first page progress 10
                // shows the progress view and hides the page, and progress 100 reverses that; a
                // later page loaded through the same client with progress 30 then 100 changes
                // nothing.
                private final AtomicBoolean mLoadStarted = new AtomicBoolean(true);
                private final AtomicBoolean mLoadComplete = new AtomicBoolean(false);

                @Override
                public void onPermissionRequest(PermissionRequest request) {
                    // Requests the helper does not handle fall through to the platform default,
                    // which denies them.
                    if (!WebviewPermissionHelperKt.handlePermissionRequest(request)) {
                        super.onPermissionRequest(request);
                    }
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    // Returning here before getAndSet leaves mLoadStarted true, so the show step
                    // is retried on the next callback once the views and activity are available.
                    if (mViewProgress == null || mWebView == null || !verifyActivity()) {
                        return;
                    }

                    if (mLoadStarted.getAndSet(false)) {
                        mViewProgress.setVisible(true);
                        // INVISIBLE keeps the WebView laid out while it is hidden.
                        mWebView.setVisibility(View.INVISIBLE);
                    }

                    if (newProgress >= 100 && !mLoadComplete.getAndSet(true)){
                        mViewProgress.setVisible(false);
                        mWebView.setVisibility(View.VISIBLE);
                    }

                }

            });

            mWebView.loadUrl(mUrl);
        }

        // Observed with the view lifecycle so the observer is dropped when the view is destroyed;
        // a null loading value is treated as not loading.
        mViewModel
                .isLoading()
                .observe(getViewLifecycleOwner(), isLoading ->
                        mViewProgress.setVisible(ValueHelper.nullToDefault(isLoading, Boolean.FALSE)));

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The refresh spinner is stopped at once, and loading feedback comes from
            // mViewProgress through the isLoading observer instead.
            mSwipeRefreshLayout.setRefreshing(false);
            mViewModel.loadContent();
        });

        mViewModel.fetchWarning().observe(getViewLifecycleOwner(), this::showWarningMessage);
        mViewModel.fetchFatalError().observe(getViewLifecycleOwner(), this::showFatalErrorMessage);
        // Error messages offer a retry that calls loadContent again and a dismiss action.
        mViewModel.fetchError().observe(getViewLifecycleOwner(), message -> showErrorMessage(message, mViewModel::loadContent, this::dismiss));
    }

    @NonNull
    @Override
    protected SimpleWebViewViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void updateToolbar() {
        // NO_OP
    }

    /**
     * Declared final, so subclasses cannot react to page selection.
     */
    @Override
    public final void onPageSelected() {
        // NO_OP
    }

    /*
     * ****************************************************************************
     * * PUBLIC METHODS
     * ***************************************************************************
     */
    /**
     * Return a new instance of SimpleWebViewFragment.
     *
     * @param pUrl String.
     * @return SimpleWebViewFragment instance.
     */
    public static SimpleWebViewFragment newInstance(String pUrl) {

        // Create args bundle
        final Bundle fragmentArgs = new Bundle();
        // The key must match the one read back in onCreate; the arguments bundle is restored with
        // the fragment on recreation, whereas a constructor argument would not be.
        fragmentArgs.putString(BUNDLE_CONTENT_URL_KEY, pUrl);

        // Return call and set arguments on fragment object returned
        final SimpleWebViewFragment fragment = new SimpleWebViewFragment();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }
}
