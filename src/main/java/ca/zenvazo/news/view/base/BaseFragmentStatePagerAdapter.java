package ca.zenvazo.news.view.base;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.lang.ref.WeakReference;

/**
 * Extends the default fragment state pager adapter for the purpose of holding references
 * to ViewPager fragments in order to access them for further actions outside the adapter.
 */
public abstract class BaseFragmentStatePagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * Keyed by page position. Weak references mean an entry never keeps a destroyed page's
     * fragment alive.
     */
    private final SparseArray registeredFragments;

    public BaseFragmentStatePagerAdapter(final FragmentManager fm)
    {
        // Only the current page's fragment reaches RESUMED; the others stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        registeredFragments = new SparseArray();
    }

    /**
     * Storing fragment reference in sparse array
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position)
    {
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (registeredFragments != null) {
            // A later instantiation at the same position replaces the earlier entry.
            registeredFragments.put(position, new WeakReference<Fragment>(fragment));
        }
        return fragment;
    }

    /**
     * Destroying fragment
     */
    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object)
    {
        if (registeredFragments != null) {
            // The entry is dropped before super runs, so it is gone even if the super call throws.
            registeredFragments.remove(position);
        }

        // An IllegalStateException from the base class is ignored here, and the page stays removed
        // from the registry.
        try {
            super.destroyItem(container, position, object);
        } catch (IllegalStateException e) {
            //catching an Illegal state exception that could be thrown here
        }
    }

    /**
     * Retrieve reference to a fragment
     */
    public Fragment getRegisteredFragment(final int position)
    {
        WeakReference<Fragment> fragmentRef = (WeakReference<Fragment>) registeredFragments.get(position);
        // Null when nothing was registered at that position or the fragment has already been
        // collected.
        return fragmentRef != null ? fragmentRef.get() : null;
    }

    public interface OnViewPagerPageChangeListener
    {
        void onPageSelected();
    }
}
