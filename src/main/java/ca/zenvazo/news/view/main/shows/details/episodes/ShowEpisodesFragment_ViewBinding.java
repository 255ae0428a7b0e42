/*
 * Connects a ShowEpisodesFragment to its layout. After the base binding runs, the constructor
 * looks up the swipe-refresh layout and the episodes RecyclerView by id and stores them on the
 * fragment. unbind reverses this and may run only once per binding: a second call throws because
 * the target reference has already been cleared.
 */
package ca.zenvazo.news.view.main.shows.details.episodes;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.view.base.BaseFragment_ViewBinding;

public class ShowEpisodesFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ShowEpisodesFragment target;

    @UiThread
    public ShowEpisodesFragment_ViewBinding(ShowEpisodesFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails at once if the id is absent from the view tree or the view
        // has another type. The quoted field name identifies the field in that failure.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_show_episodes,
                "field 'mSwipeRefreshLayout'", BrandedSwipeRefreshLayout.class);
        target.mRecyclerViewShowEpisodes = Utils.findRequiredViewAsType(source,
                R.id.rv_show_episodes, "field 'mRecyclerViewShowEpisodes'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShowEpisodesFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the reference first marks the binding as spent, so a repeated unbind hits the
        // check above.
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerViewShowEpisodes = null;

        super.unbind();
    }
}
