/*
 * Maps a list of tab configuration items to pager pages. The page count and titles come straight
 * from the list, and getItem builds a new fragment for each position by switching on that tab's
 * type. Subclasses only pass the fragment manager and the list through this constructor, so the
 * list order is the page order.
 */
package ca.zenvazo.news.view.main.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ca.zenvazo.news.view.base.BaseFragmentStatePagerAdapter;
import ca.zenvazo.news.view.main.home.mostpopular.MostPopularFragment;
import ca.zenvazo.news.view.main.home.myfeed.MyFeedFragment;
import ca.zenvazo.news.view.main.home.news.NewsFeedFragment;
import ca.zenvazo.news.view.main.home.videos.VideoFeedFragment;
import ca.zenvazo.news.view.main.live.LiveFragment;
import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewFragment;

import com.evtara.media.news.sdk.model.configuration.TabItem;

import java.util.List;

abstract class CommonHomePagerAdapter extends BaseFragmentStatePagerAdapter {

	/**
	 * Raw list holding TabItem objects; each read casts, so an element of another type fails with
	 * ClassCastException in getTab or getPageTitle.
	 */
	private final List mTabs;

	CommonHomePagerAdapter(FragmentManager fm, List tabs) {
		super(fm);
		this.mTabs = tabs;
	}

	/**
	 * A position outside the list throws IndexOutOfBoundsException, as List.get does.
	 */
	final TabItem getTab(int position) {
		return (TabItem) mTabs.get(position);
	}

	@Override
	public Fragment getItem(int position) {
		TabItem tab = getTab(position);
		Fragment resultFragment = null;

		// HAPPENING_NOW and MY_FEED share the same fragment; WEBVIEW is the only case that passes
		// data from the tab, its URL.
		switch (tab.getType()) {
			case HAPPENING_NOW:
			case MY_FEED:
				resultFragment = MyFeedFragment.newInstance();
				break;
			case NEWS:
				resultFragment = NewsFeedFragment.newInstance();
				break;
			case VIDEOS:
				resultFragment = VideoFeedFragment.newInstance();
				break;
			case TRENDING:
				resultFragment = MostPopularFragment.newInstance();
				break;
			case WEBVIEW:
				resultFragment = SimpleWebViewFragment.newInstance(tab.getUrl());
				break;
			case LIVE:
				resultFragment = LiveFragment.newInstance();
				break;
		}

		// A type with no case above leaves the result null and ends in the exception below, so a
		// new tab type needs its own case here.
		if (resultFragment != null) {
			return resultFragment;
		}

		throw new RuntimeException("No fragment at position: " + position);
	}

	@Override
	public int getCount() {
		return mTabs.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A position at or past the end gives an empty title instead of an exception.
		if (position < getCount()) {
			return ((TabItem) mTabs.get(position)).getTitle();
		}
		return "";
	}
}
