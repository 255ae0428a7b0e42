/*
 * Shows FAQ categories as tabs over a ViewPager inside a dialog fragment, with each page built by
 * FaqDialogPagerAdapter. onCreateView inflates the layout, the generated view binding fills the
 * three view fields, and onViewCreated links the tab strip to the pager and then subscribes to the
 * injected view model's LiveData streams. Each non-null FAQ list replaces the pager adapter.
 * Warnings, fatal errors and retryable errors go to the base class display methods. updateToolbar
 * styles the app bar, and onDestroyView detaches tab listeners before the base teardown runs.
 */
package ca.zenvazo.news.view.main.more.faq;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedTabLayout;
import ca.zenvazo.news.util.ui.ToolbarUtil;
import ca.zenvazo.news.view.base.BaseDialogFragment;

import com.google.android.material.appbar.AppBarLayout;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class FaqDialogFragment extends BaseDialogFragment<FaqDialogViewModel> {

    @Inject
    FaqDialogViewModel mViewModel;

    @BindView(R.id.appBar)
    AppBarLayout mAppBar;
    @BindView(R.id.vp_faq)
    ViewPager mViewPager;
    @BindView(R.id.tbl_faq)
    BrandedTabLayout mTabLayout;

    @NonNull
    public static FaqDialogFragment newInstance(boolean fullscreen) {
        final Bundle args = new Bundle();
        // The flag is stored in the argument bundle rather than a field, so it is still there when
        // the system recreates the fragment.
        args.putBoolean("fullscreen", fullscreen);
        final FaqDialogFragment fragment = new FaqDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Lifecycle event

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_faq, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The tabs are linked before any adapter exists, and the observer below sets a fresh
        // adapter whenever a list arrives.
        mTabLayout.setupWithViewPager(mViewPager);

        mViewModel.fetchFaqs().observe(this, faqs -> {
            // The view model posts an empty list when each load starts, so this installs a
            // zero-page adapter and the pager stays blank until the real list is posted.
            if (faqs != null) {
                mViewPager.setAdapter(new FaqDialogPagerAdapter(getChildFragmentManager(), faqs));
                // The limit uses the unfiltered list size, which is never smaller than the
                // adapter's page count. With 4 entries, all 4 pages are kept alive, so swiping
                // never rebuilds a page.
                mViewPager.setOffscreenPageLimit(faqs.size());
            }
        });
        mViewModel.fetchWarning().observe(this, this::showWarningMessage);
        mViewModel.fetchFatalError().observe(this, this::showFatalErrorMessage);
        // Retry reruns the view model's load, while the other action closes the dialog.
        mViewModel.fetchError().observe(this, message -> showErrorMessage(message, mViewModel::loadContent, this::dismiss));
    }

    @Override
    protected void updateToolbar() {
        super.updateToolbar();

        ToolbarUtil.newBuilder()
                .withBackButtonAction(this::onNavigateBack)
                .withDisplayShowTitleEnabled(true)
                .withDisplayShowHomeEnabled(true)
                .withDisplayHomeAsUpEnabled(true)
                .withBackground(new ColorDrawable(getResources().getColor(R.color.colorBrand)))
                .withHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_menu_back_white))
                .withTitle(getResources().getString(R.string.preferences_faq))
                .withDarkTheme(false)
                .build(this, mAppBar);
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed while the tab view is still bound, before the base class tears the
        // view down.
        mTabLayout.clearOnTabSelectedListeners();
        super.onDestroyView();
    }

    @NotNull
    @Override
    public FaqDialogViewModel getViewModel() {
        return mViewModel;
    }
}
