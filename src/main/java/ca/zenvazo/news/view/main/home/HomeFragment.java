/*
 * Hosts the home screen's tab strip and pager, and rebuilds both whenever the view model emits a
 * tab list. Two more observed streams keep the toolbar and the warning message up to date. Each
 * observer is tied to the view lifecycle, so emissions stop once the view is destroyed. A pending
 * deeplink is run on each resume, and its subscription is disposed on pause or before the next
 * resume.
 */
package ca.zenvazo.news.view.main.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.service.DeeplinkService;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.util.ui.BrandedTabLayout;
import ca.zenvazo.news.util.ui.ToolbarUtil;
import ca.zenvazo.news.view.base.BaseFragmentStatePagerAdapter;
import ca.zenvazo.news.view.main.flavor.FlavorBaseFragment;
import ca.zenvazo.news.view.main.weather2.Weather2ToolbarViewModel;

import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Home fragment. Its layout includes a TabLayout and a ViewPager whose fragments are provided by
 * {@link HomePagerAdapter}.
 */
public class HomeFragment extends FlavorBaseFragment<HomeViewModel> {

	/**
	 * HomeFragment_ViewBinding assigns these views after inflation and sets them back to null on
	 * unbind, so they are only usable while the view exists.
	 */
	@BindView(R.id.appBar) AppBarLayout mAppBar;
	@BindView(R.id.tbl_home) BrandedTabLayout mTabLayout;
	@BindView(R.id.fl_home_tabs) FrameLayout mFrameLayout;
	@BindView(R.id.vp_home) ViewPager mViewPager;

	private Disposable mDeeplinkDisposable = null;
	private Disposable mAdServiceDisposable = null;

	@Inject DeeplinkService mDeeplinkService;
	@Inject HomeViewModel mViewModel;
	@Inject Weather2ToolbarViewModel mWeather2ToolbarViewModel;

	@Override
	public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_home, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Each emission replaces the pager's adapter with a new one built from the emitted list,
		// so the tab strip and pages always match the latest list.
		mViewModel.fetchHomeTabs().observe(getViewLifecycleOwner(), tabs -> {
			List tabList = ValueHelper.nullToEmpty(tabs);
			BaseFragmentStatePagerAdapter pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), tabList);

			if (mBrandConfigUtil.isBlackToolbarOnHome()) {
				int resColor = getResources().getColor(android.R.color.black);
				mFrameLayout.setBackgroundColor(resColor);
				mTabLayout.setBackgroundColor(resColor);
			}

			mTabLayout.setupWithViewPager(mViewPager);
			mViewPager.setAdapter(pagerAdapter);
			// Keeps every page alive. With 5 tabs the limit is 5, so no tab fragment is torn down
			// when the user swipes away from it. ViewPager raises any limit below 1 to 1, so an
			// empty list still works.
			mViewPager.setOffscreenPageLimit(tabList.size());

			// Passes the selection on to the page's fragment when it implements the adapter's
			// page-change interface. A null result fails the instanceof test, so nothing is
			// called.
			ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
				@Override public void onPageSelected(int position) {
					super.onPageSelected(position);
					Fragment fragment = pagerAdapter.getRegisteredFragment(position);
					if (fragment instanceof BaseFragmentStatePagerAdapter.OnViewPagerPageChangeListener) {
						((BaseFragmentStatePagerAdapter.OnViewPagerPageChangeListener) fragment).onPageSelected();
					}
				}
			};
			// Listeners added here stay in place until onDestroyView clears them all.
			mViewPager.addOnPageChangeListener(mPageChangeListener);
			// ViewPager does not call onPageSelected for the page shown when the adapter is set.
			// The current item is therefore reported once by hand, after the post lets the pager
			// lay out and create its fragments. The null check covers a view destroyed before the
			// post runs.
			mViewPager.post(() -> {
				if (mViewPager != null) {//fragment can be already destroyed
					mPageChangeListener.onPageSelected(mViewPager.getCurrentItem());
				}
			});
		});

		createBreakingNewsHostFragment();

		// A null icon keeps the last known one, but the toolbar is rebuilt on every emission
		// either way.
		mWeather2ToolbarViewModel.fetchWeatherToolbarIcon().observe(getViewLifecycleOwner(), weather2ToolbarIcon -> {
			if (weather2ToolbarIcon != null) {
				mLastKnownWeather2ToolbarIcon = weather2ToolbarIcon;
			}
			updateToolbar();
		});

		mViewModel.fetchWarning().observe(getViewLifecycleOwner(), this::showWarningMessage);
	}

	/**
	 * Either disposable may still be null if no subscription was ever made.
	 */
	@Override public void onPause() {
		if (mDeeplinkDisposable != null) {
			mDeeplinkDisposable.dispose();
		}
		if (mAdServiceDisposable != null) {
			mAdServiceDisposable.dispose();
		}
		super.onPause();
	}

	@Override public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		inflater.inflate(R.menu.menu_toolbar, menu);
	}

	@Override public void onResume() {
		super.onResume();

		// Disposes any leftover subscription before starting a new one, so only one deeplink run
		// is live at a time.
		if (mDeeplinkDisposable != null) {
			mDeeplinkDisposable.dispose();
		}
		mDeeplinkDisposable = mDeeplinkService.executePendingDeeplink().subscribe();
	}

	@Override public void onDestroyView() {
		// Removes every listener the tab observer added, before the pager view goes away.
		mViewPager.clearOnPageChangeListeners();
		super.onDestroyView();
	}

	/**
	 * Rebuilds the toolbar with the logo in the light theme, then asks the activity to recreate
	 * its options menu, which calls onCreateOptionsMenu again. The activity checks skip this when
	 * the activity is gone or finishing.
	 */
	@Override protected void updateToolbar() {
		ToolbarUtil.newBuilder().withToolbarLogo(getResources().getDrawable(R.drawable.ic_toolbar_logo)).withDarkTheme(false)
				.build(this, mAppBar);

		Activity activity = getActivity();

		if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
			activity.invalidateOptionsMenu();
		}
	}

	@NotNull @Override protected HomeViewModel getViewModel() {
		return mViewModel;
	}

	/**
	 * Coming back by back navigation redraws the toolbar the same way each weather icon emission
	 * does.
	 */
	@Override public void onFocusedFromNavigateBack() {
		updateToolbar();
	}
}
