/*
 * Supplies the pages and tab titles for MoreFragment's pager. The page count is the length of a
 * string-array resource, and each position maps to a newly created page fragment.
 */
package ca.zenvazo.news.view.main.more;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ca.zenvazo.news.R;
import ca.zenvazo.news.view.base.BaseFragmentStatePagerAdapter;
import ca.zenvazo.news.view.main.more.about.AboutFragment;
import ca.zenvazo.news.view.main.more.feedback.FeedbackFragment;
import ca.zenvazo.news.view.main.more.preferences.PreferenceFragment;

public class MorePagerAdapter extends BaseFragmentStatePagerAdapter {

    private final String[] mPageTitles;

    MorePagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);

        // The titles are read once, at construction, and their count also fixes getCount.
        mPageTitles = context.getResources().getStringArray(R.array.more_fragment_pager_adapter_titles);
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 to 2 have pages, so a titles array with more than three entries would
        // make the pager request a position that throws.
        switch (position) {
            case 0:
                return PreferenceFragment.Companion.newInstance();

            case 1:
                return AboutFragment.newInstance();

            case 2:
                return FeedbackFragment.newInstance();

            default:
                throw new RuntimeException("No fragment at position: " + position);
        }
    }

    @Override
    public int getCount() {
        return mPageTitles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position at or past the title count yields an empty title instead of an index error.
        return position < getCount() ? mPageTitles[position] : "";
    }
}
