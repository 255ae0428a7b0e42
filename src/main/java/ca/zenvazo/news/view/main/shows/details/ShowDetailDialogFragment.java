/*
 * Shows a show's detail screen as a dialog fragment with a tab bar and a view pager of child
 * pages. newInstance stores the show name, content id and sector in the argument bundle. onCreate
 * reads them back and records analytics, and onViewCreated builds the pager from tab names held in
 * resources. updateToolbar and onCreateOptionsMenu set up the title, back button and cast button.
 */
package ca.zenvazo.news.view.main.shows.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.delegate.CastDelegate;
import ca.zenvazo.news.util.ui.BrandedTabLayout;
import ca.zenvazo.news.util.ui.ToolbarUtil;
import ca.zenvazo.news.view.base.BaseDialogFragment;
import ca.zenvazo.news.view.base.EmptyViewModel;

import com.evtara.media.news.sdk.model.configuration.TabItem;
import com.evtara.media.news.sdk.model.configuration.TabType;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.Observable;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ShowDetailDialogFragment extends BaseDialogFragment<EmptyViewModel> {

    @BindView(R.id.appBar)
    AppBarLayout mAppBar;

    @BindView(R.id.tbl_show_detail)
    BrandedTabLayout mTabLayout;

    @BindView(R.id.vp_show_detail)
    ViewPager mViewPager;

    @Inject
    CastDelegate mCastDelegate;

    private String mShowName ="";
    private String mContentId = "";
    private String mSector = "";

    public static @NonNull
    ShowDetailDialogFragment newInstance(boolean isFullscreen, @NonNull String showName, @NonNull String contentId, @NonNull String idTag) {
        Bundle args = new Bundle();
        // The keys must match those read in onCreate; contentId is stored under "episodeUrl" and
        // idTag under "sector".
        args.putBoolean("fullscreen", isFullscreen);
        args.putString("showName", showName);
        args.putString("episodeUrl", contentId);
        args.putString("sector", idTag);
        ShowDetailDialogFragment fragment = new ShowDetailDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @NotNull
    @Override
    public EmptyViewModel getViewModel() {
        return new EmptyViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show_detail, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, so the
        // fragment has to be built through newInstance; a missing key falls back to an empty
        // string.
        Bundle args = requireArguments();
        mShowName = args.getString("showName", "");
        mContentId = args.getString("episodeUrl", "");
        mSector = args.getString("sector", "");

        // concat subscribes to the custom-event tracking only after screen tracking completes;
        // both run on the io scheduler.
        getCompositeDisposable().add(
                Observable.concat(
                    mAnalyticsService.trackScreen(showDetail -> showDetail.showDetails(mShowName)),
                    mAnalyticsService.trackCustom(custom -> custom.track("shows", mShowName))
                )
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe()
        );
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mCastDelegate.setCastMiniController(R.id.cast_mini_controller_container, getChildFragmentManager());

        // getTabList runs while the adapter's arguments are evaluated, so the tab layout is set up
        // or hidden before setAdapter is called.
        mViewPager.setAdapter(new ShowDetailPagerAdapter(
                getChildFragmentManager(), mContentId, mSector, mShowName, getTabList()));
        // Keeps up to three pages on either side of the current one alive, so with four tabs no
        // page is recreated while swiping.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private List getTabList() {
        // Each tab name becomes a TabType by replacing spaces with underscores and uppercasing
        // with Locale.ROOT, so "All Videos" maps to ALL_VIDEOS whatever the device locale. A name
        // with no matching constant makes valueOf throw IllegalArgumentException.
        List<TabItem> tabs = Stream.of(getResources().getStringArray(R.array.show_detail_tabs))
                .map(tabName -> new TabItem(tabName, TabType.valueOf(tabName.replace(" ", "_").toUpperCase(Locale.ROOT)), null))
                .collect(Collectors.toList());
        // A single tab needs no tab bar, so the bar is hidden and only the pager shows.
        if (tabs.size() > 1) {
            mTabLayout.setupWithViewPager(mViewPager);
        } else {
            mTabLayout.setVisibility(View.GONE);
        }
        return tabs;
    }

    @Override
    protected void updateToolbar() {
        super.updateToolbar();

        String title = "";
        int backIcon = R.drawable.ic_menu_back;

        // With a black toolbar, the built-in title is left empty and the show name goes into the
        // separate toolbar_title view, with a white back icon and a dark background. Otherwise the
        // show name is the regular toolbar title.
        if (mBrandConfigUtil.isBlackToolbarOnHome()) {
            title = "";
            backIcon = R.drawable.ic_menu_back_white;
            final Toolbar toolbar = mAppBar.findViewById(R.id.toolbar);
            toolbar.setBackground(getResources().getDrawable(R.drawable.toolbar_background_dark));

            final TextView textView = mAppBar.findViewById(R.id.toolbar_title);
            textView.setVisibility(View.VISIBLE);
            textView.setText(mShowName);
        } else {
            title = mShowName;
        }

        ToolbarUtil.newBuilder()
                .withBackButtonAction(this::onNavigateBack)
                .withDisplayShowTitleEnabled(true)
                .withDisplayShowHomeEnabled(true)
                .withDisplayHomeAsUpEnabled(true)
                .withHomeAsUpIndicator(getResources().getDrawable(backIcon))
                .withTitle(title)
                .withDarkTheme(false)
                .build(this, mAppBar);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The cast menu is inflated first, so the menu already holds the cast item when it is
        // handed to setMediaRouteButton.
        inflater.inflate(mCastDelegate.getCastButtonResourceId(), menu);
        mCastDelegate.setMediaRouteButton(menu);
    }
}
