/*
 * Turns the tab list into the detail pages. Each TabItem's type picks either a
 * ShowEpisodesFragment limited by package type or a ShowArticlesFragment, and the tab titles come
 * from the same items.
 */
package ca.zenvazo.news.view.main.shows.details;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ca.zenvazo.news.domain.content.model.type.ContentPackageTypeEntity;
import ca.zenvazo.news.view.base.BaseFragmentStatePagerAdapter;
import ca.zenvazo.news.view.main.shows.details.articles.ShowArticlesFragment;
import ca.zenvazo.news.view.main.shows.details.episodes.ShowEpisodesFragment;

import com.evtara.media.news.sdk.model.configuration.TabItem;

import java.util.List;

public final class ShowDetailPagerAdapter extends BaseFragmentStatePagerAdapter {

    private final String mContentId;
    private final String mSector;
    private final String mShowName;
    /**
     * Raw list whose elements are cast to TabItem on read; any other element type fails with
     * ClassCastException.
     */
    private final List mTabs;

    ShowDetailPagerAdapter(FragmentManager fragmentManager, String contentId, String idTag, String showName, List tabs) {
        super(fragmentManager);
        mContentId = contentId;
        mSector = idTag;
        mShowName = showName;
        mTabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // The index comes from the pager and must be below getCount.
        final TabItem tabItem = (TabItem) mTabs.get(position);
        switch (tabItem.getType()) {
            case EPISODES:
                return ShowEpisodesFragment.newInstance(mContentId, ContentPackageTypeEntity.EPISODE); //Full episodes
            case CLIPS:
                return ShowEpisodesFragment.newInstance(mContentId, ContentPackageTypeEntity.SEGMENT); // Clips
            case ALL_VIDEOS:
                return ShowEpisodesFragment.newInstance(mContentId, null);  // All Videos
            case ARTICLES:
                return ShowArticlesFragment.newInstance(mSector, mShowName);
            default:
                // Reached for any TabType that has no page here, which throws when the pager
                // creates that tab.
                throw new RuntimeException("No fragment at position: " + position);
        }
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @NonNull
    @Override
    public CharSequence getPageTitle(int position) {
        // Positions at or past the end get an empty title instead of an IndexOutOfBoundsException.
        return position < getCount() ? ((TabItem) mTabs.get(position)).getTitle() : "";
    }
}
