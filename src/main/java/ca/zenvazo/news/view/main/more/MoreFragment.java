/*
 * Shows a tabbed pager whose pages come from MorePagerAdapter, under an app bar whose toolbar is
 * rebuilt by updateToolbar. onCreateView inflates the layout. onViewCreated then attaches the
 * adapter to the pager and tab strip, and forwards page selections to pages that implement
 * OnViewPagerPageChangeListener. It also observes the weather toolbar icon, so that each emission
 * rebuilds the toolbar. onDestroyView removes the pager listeners, and coming back to this screen
 * by back navigation rebuilds the toolbar again.
 */
package ca.zenvazo.news.view.main.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedTabLayout;
import ca.zenvazo.news.util.ui.ToolbarUtil;
import ca.zenvazo.news.view.base.BaseFragmentStatePagerAdapter;
import ca.zenvazo.news.view.base.EmptyViewModel;
import ca.zenvazo.news.view.main.flavor.FlavorBaseFragment;
import ca.zenvazo.news.view.main.weather2.Weather2ToolbarViewModel;

import com.google.android.material.appbar.AppBarLayout;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class MoreFragment extends FlavorBaseFragment<EmptyViewModel> {

    /**
     * Source of the toolbar icon stream observed in onViewCreated. MoreFragment_MembersInjector
     * assigns it, so it must be injected before the view is created.
     */
    @Inject
    Weather2ToolbarViewModel mWeatherToolbarViewModel;

    @BindView(R.id.vp_more) ViewPager mViewPager;
    @BindView(R.id.appBar)  AppBarLayout mAppBar;
    @BindView(R.id.tbl_more) BrandedTabLayout mTabLayout;
    @BindView(R.id.fl_more_tabs) FrameLayout mFrameLayout;

    @NotNull
    @Override
    protected EmptyViewModel getViewModel() {
        // Returns a fresh EmptyViewModel on each call, because this screen keeps no view-model
        // state of its own.
        return new EmptyViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The pages are managed by the child fragment manager, so they are nested inside this
        // fragment rather than held by the activity.
        final BaseFragmentStatePagerAdapter pagerAdapter = new MorePagerAdapter(getChildFragmentManager(), view.getContext());

        // When the black home toolbar option is on, the tab container and the tab strip both get
        // the same black background.
        if (mBrandConfigUtil.isBlackToolbarOnHome()) {
            int tabLayoutBackground = getResources().getColor(android.R.color.black);
            mFrameLayout.setBackgroundColor(tabLayoutBackground);
            mTabLayout.setBackgroundColor(tabLayoutBackground);
        }

        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // A null result, or a page without the listener interface, fails the instanceof
                // test and is skipped, so pages the adapter has not registered are not notified.
                final Fragment fragment = pagerAdapter.getRegisteredFragment(position);
                if (fragment instanceof BaseFragmentStatePagerAdapter.OnViewPagerPageChangeListener) {
                    ((BaseFragmentStatePagerAdapter.OnViewPagerPageChangeListener) fragment).onPageSelected();
                }
            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // Notify the initially shown page once the pager has laid out
        mViewPager.post(() -> {
            // unbind sets mViewPager to null. If the view is torn down before this posted task
            // runs, the notification is dropped instead of throwing.
            if (mViewPager != null) {
                pageChangeListener.onPageSelected(mViewPager.getCurrentItem());
            }
        });

        // Observed with the view lifecycle owner, so updates stop when this view is destroyed. A
        // null icon keeps the previously stored one, but the toolbar is still rebuilt on every
        // emission.
        mWeatherToolbarViewModel.fetchWeatherToolbarIcon().observe(getViewLifecycleOwner(), mLastKnownWeather2ToolbarIcon -> {
            if (mLastKnownWeather2ToolbarIcon != null) {
                this.mLastKnownWeather2ToolbarIcon = mLastKnownWeather2ToolbarIcon;
            }

            updateToolbar();
        });
    }

    @Override
    public void onDestroyView() {
        // Removes the listener added in onViewCreated, which holds the adapter, before the base
        // class tears the view down.
        mViewPager.clearOnPageChangeListeners();
        super.onDestroyView();
    }

    @Override
    public void onFocusedFromNavigateBack() {
        // Rebuilds the toolbar when the user comes back to this screen by back navigation.
        updateToolbar();
    }

    @Override
    protected void updateToolbar() {
        ToolbarUtil.newBuilder().withToolbarLogo(getResources().getDrawable(R.drawable.ic_toolbar_logo))
                .withDarkTheme(false)
                .build(this, mAppBar);

        Activity activity = getActivity();
        // Menu invalidation is skipped when the fragment is detached or its activity is finishing
        // or already destroyed.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.invalidateOptionsMenu();
        }
    }
}
