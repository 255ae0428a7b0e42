/*
 * Pager adapter that turns a list of FAQ categories into one fragment page per category, titled by
 * the category title. Categories with no question-answer pairs are dropped when the adapter is
 * built.
 */
package ca.zenvazo.news.view.main.more.faq;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ca.zenvazo.news.view.base.BaseFragmentStatePagerAdapter;
import ca.zenvazo.news.view.presentation.model.faq.FaqPresentationEntity;

import java.util.List;
import java.util.stream.Collectors;

public class FaqDialogPagerAdapter extends BaseFragmentStatePagerAdapter {

    private final List mFaqs;

    FaqDialogPagerAdapter(FragmentManager fm, List<FaqPresentationEntity> faqs) {
        super(fm);
        // The list is filtered once here, and all positions refer to the filtered list. For
        // example, 3 categories where one has no QAs become 2 pages at positions 0 and 1.
        mFaqs = (List) faqs.stream().filter(faq -> faq.getQAs().size() > 0).collect(Collectors.toList());
    }

    @Override
    public Fragment getItem(int position) {
        if (position < 0 || position >= getCount()) {
            throw new RuntimeException("No fragment at position: " + position);
        }
        // Only the title is passed to the page fragment.
        return FaqFragment.newInstance(((FaqPresentationEntity) mFaqs.get(position)).getTitle());
    }

    @Override
    public int getCount() {
        return mFaqs.size();
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        // Positions past the end return null instead of throwing.
        return position < getCount()
                ? ((FaqPresentationEntity) mFaqs.get(position)).getTitle()
                : null;
    }
}
