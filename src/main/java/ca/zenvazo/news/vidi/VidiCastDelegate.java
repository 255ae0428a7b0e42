/*
 * Connects one activity to the shared cast manager. It shows or hides a mini controller view as
 * remote playback changes state, and it shows player errors as toasts. The constructor registers
 * two listeners with the manager, and releaseCast unregisters them and drops the activity and view
 * references. Because of that, callbacks that arrive after release do nothing. Every manager call
 * is guarded, because getInstance may return null, and then the delegate does nothing at all.
 */
package ca.zenvazo.news.vidi;

import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ca.zenvazo.cp24.R;
import ca.zenvazo.lib.vidi.player.cast.CastConnectionListener;
import ca.zenvazo.lib.vidi.player.cast.CastListener;
import ca.zenvazo.lib.vidi.player.cast.CastManager;
import ca.zenvazo.news.util.delegate.CastDelegate;

import com.google.android.gms.cast.framework.CastSession;

public class VidiCastDelegate implements CastDelegate {

    /**
     * Kept in final fields so releaseCast can remove the same listener instances that the
     * constructor added.
     */
    private final CastConnectionListener mCastConnectionListener;
    private final CastListener mCastListener;
    private final CastManager mCastManager;

    /**
     * Not final, because releaseCast sets it to null. The toast path checks it for null before
     * use.
     */
    private AppCompatActivity mActivity;
    /**
     * Stays null until setCastMiniController is called. Until then, visibility callbacks are
     * ignored.
     */
    private View mViewMiniController;

    /**
     * Default constructor
     *
     * @param activity instance of {@link AppCompatActivity}
     */
    public VidiCastDelegate(AppCompatActivity activity) {
        mActivity = activity;

        mCastConnectionListener = new CustomConnectionListener();
        mCastListener = new SimpleCastListener();

        // May be null. Every later use of the manager checks for that.
        mCastManager = CastManager.getInstance(activity);

        if (mCastManager != null) {
            mCastManager.addCastListener(mCastListener);
            mCastManager.addCastConnectionListener(mCastConnectionListener);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void setCastMiniController(View viewMiniController) {
        // Can be called after construction or again later. Each listener reads this field when its
        // callback fires, so a new view takes effect at the next event.
        mViewMiniController = viewMiniController;
    }

    /** {@inheritDoc} */
    @Override
    public final void setMediaRouteButton(Menu menu) {
        if (mCastManager != null) {
            // Does nothing when no manager is available.
            mCastManager.setupMediaRouteButton(menu);
        }
    }

    /** {@inheritDoc} */
    @Override
    public final void releaseCast() {
        // Removing the listeners here stops the shared manager from holding references into this
        // delegate after the activity is finished.
        if (mCastManager != null) {
            mCastManager.removeCastConnectionListener(mCastConnectionListener);
            mCastManager.removeCastListener(mCastListener);
        }

        // Clearing these makes any callback that is still queued a no-op, because every callback
        // checks for null first.
        mViewMiniController = null;
        mActivity = null;
    }

    /** {@inheritDoc} */
    @Override
    public final int getCastButtonResourceId() {
        // Names the menu resource that holds the cast button. It is constant, whether or not a
        // manager is present.
        return R.menu.menu_cast_expanded;
    }

    /**
     * Custom implementation of {@link CastConnectionListener}
     */
    private class CustomConnectionListener implements CastConnectionListener {

        /**
         * When a session connects, the manager is asked to refresh its own state. The mini
         * controller is left unchanged until a player callback arrives.
         */
        @Override
        public final void onCastConnected(CastSession castSession) {
            if (mCastManager != null) {
                mCastManager.refresh();
            }
        }

        @Override
        public final void onCastDisconnected() {
            // Hides the mini controller when the session ends, whatever the player state was
            // before.
            if (mViewMiniController != null) {
                mViewMiniController.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Custom implementation of {@link CastListener}
     */
    private class SimpleCastListener implements CastListener {

        /**
         * Hidden while content loads. It appears only once buffering or playback starts.
         */
        @Override
        public void onPlayerLoading() {
            if (mViewMiniController != null) {
                mViewMiniController.setVisibility(View.GONE);
            }
        }

        /**
         * When the player is idle or finished, there is nothing to control, so the view is hidden.
         */
        @Override
        public final void onPlayerIdle() {
            if (mViewMiniController != null) {
                mViewMiniController.setVisibility(View.GONE);
            }
        }

        /**
         * Buffering, play and pause all show the mini controller, so the user can control an
         * active remote session.
         */
        @Override
        public final void onPlayerBuffering() {
            if (mViewMiniController != null) {
                mViewMiniController.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final void onPlayerPlay() {
            if (mViewMiniController != null) {
                mViewMiniController.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final void onPlayerPause() {
            if (mViewMiniController != null) {
                mViewMiniController.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final void onPlayerFinish() {
            if (mViewMiniController != null) {
                mViewMiniController.setVisibility(View.GONE);
            }
        }

        @Override
        public final void onPlayerError(String message) {
            // The message is shown as given. No toast appears after releaseCast, because the
            // activity is then null.
            if (mActivity != null) {
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
            }
        }

    }

}
