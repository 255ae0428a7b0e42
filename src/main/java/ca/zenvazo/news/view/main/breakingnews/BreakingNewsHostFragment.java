/*
 * Hosts the breaking news alerts in a child container and drives them from the host view model's
 * list of presentation entities. A null or empty list hides the container; otherwise it is shown.
 * For each entity, a tagged BreakingNewsFragment is added when the child fragment manager has no
 * fragments, and otherwise the child at the same index gets a new self-dismiss interval. When a
 * child dismisses itself, it calls resetSelfDismissInterval, which lets the view model react
 * through updateOnChildDismiss.
 */
package ca.zenvazo.news.view.main.breakingnews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.FragmentUtils;
import ca.zenvazo.news.view.main.flavor.FlavorBaseFragment;
import ca.zenvazo.news.view.presentation.model.breakingnews.BreakingNewsPresentationEntity;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class BreakingNewsHostFragment  extends FlavorBaseFragment<BreakingNewsHostViewModel> {

    @BindView(R.id.fl_breaking_news_container)
    FrameLayout mFrameLayoutBreakingNews;

    @Inject
    BreakingNewsHostViewModel mViewModel;

    /**
     * Takes no arguments, because the host gets all its data from its view model.
     */
    @NonNull
    public static BreakingNewsHostFragment newInstance() {
        return new BreakingNewsHostFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Obtain the layoutId to be used by the view
        int layoutId = R.layout.fragment_breaking_news_host;
        // Inflate the view for the fragment based on layout XML
        return inflater.inflate(layoutId, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        mViewModel.getLiveData().observe(getViewLifecycleOwner(), breakingNewsPresentationEntities -> {
            if(breakingNewsPresentationEntities == null || breakingNewsPresentationEntities.isEmpty()) {
                mFrameLayoutBreakingNews.setVisibility(View.GONE);
            } else {
                mFrameLayoutBreakingNews.setVisibility(View.VISIBLE);
                for(int i = 0; i < breakingNewsPresentationEntities.size(); i++) {
                    final BreakingNewsPresentationEntity breakingNewsPresentationEntity = breakingNewsPresentationEntities.get(i);
                    // Earlier alerts in the list get a longer self dismiss interval
                    final FragmentManager fragmentManager = getChildFragmentManager();
                    // Earlier entries get longer intervals. With three entities, index 0 gets 45,
                    // index 1 gets 30 and index 2 gets 15.
                    final long mAlertSelfDismissInterval =
                            (breakingNewsPresentationEntities.size() - i) * 15L;

                    // Checked again on every pass of the loop. The content id is used as the
                    // fragment tag.
                    if (fragmentManager.getFragments().size() == 0) {
                        FragmentUtils.addFragment(fragmentManager,
                                R.id.fl_breaking_news_container,
                                BreakingNewsFragment.newInstance(breakingNewsPresentationEntity, mAlertSelfDismissInterval),
                                breakingNewsPresentationEntity.getContentId());
                    } else {
                        final List<Fragment> fragmentList = fragmentManager.getFragments();
                        // Matches children to entities by position. Entities beyond the number of
                        // children, and children of another type, are skipped.
                        if(i < fragmentList.size() && fragmentList.get(i) instanceof BreakingNewsFragment) {
                            ((BreakingNewsFragment)fragmentList.get(i)).resetSelfDismiss(mAlertSelfDismissInterval);
                        }
                    }
                }
            }
        });
    }


    @Override
    protected void updateToolbar() {

    }

    /**
     * Called by a child BreakingNewsFragment just before it dismisses itself.
     */
    protected final void resetSelfDismissInterval() {
        mViewModel.updateOnChildDismiss();
    }

    @NotNull
    @Override
    protected BreakingNewsHostViewModel getViewModel() {
        return mViewModel;
    }
}
