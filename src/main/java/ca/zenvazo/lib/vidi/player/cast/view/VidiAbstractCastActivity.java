/*
 * Base activity that places a subclass's content inside a shared layout with a toolbar and a cast
 * mini controller, and ties the CastManager to the screen's lifecycle. Each setContentView call
 * wraps the given view in the layout's container, then registers listeners with the manager and
 * connects. onResume repeats that registration, while onPause removes the listeners and
 * disconnects, so the screen follows cast events only while it is in the foreground. Player-state
 * and connection events from the manager show or hide the mini controller.
 */
package ca.zenvazo.lib.vidi.player.cast.view;

import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ca.zenvazo.lib.vidi.player.R;
import ca.zenvazo.lib.vidi.player.cast.CastConnectionListener;
import ca.zenvazo.lib.vidi.player.cast.CastListener;
import ca.zenvazo.lib.vidi.player.cast.CastManager;
import ca.zenvazo.lib.vidi.player.cast.CastVersion;

import com.google.android.gms.cast.framework.CastSession;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public abstract class VidiAbstractCastActivity extends AppCompatActivity implements TraceFieldInterface {

    public Trace _nr_trace;
    private CastConnectionListener castConnectionListener;
    private CastListener castListener;
    private CastManager castManager;
    /**
     * Mini controller from the shared layout; the listener callbacks change its visibility and
     * rely on configureCast having found it.
     */
    private View miniController;
    protected Toolbar toolbar;


    @Override
    public void setContentView(View root) {
        // The shared layout goes in first so the toolbar, container and mini controller exist
        // before they are looked up.
        super.setContentView(R.layout.bmlib_player_cast_abstract_activity);
        setupToolbar();
        ((FrameLayout) findViewById(R.id.container)).addView(root);
        configureCast();
    }

    @Override
    public void setContentView(int layout) {
        super.setContentView(R.layout.bmlib_player_cast_abstract_activity);
        setupToolbar();
        ((FrameLayout) findViewById(R.id.container)).addView(getLayoutInflater().inflate(layout, null));
        configureCast();
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            // If an action bar is already present, the layout's toolbar is hidden so two bars are
            // not shown.
            if (getSupportActionBar() == null) {
                setSupportActionBar(toolbar);
            } else {
                toolbar.setVisibility(View.GONE);
            }
        }
    }

    private void configureCast() {
        miniController = findViewById(R.id.fragment_mini_controller);
        castConnectionListener = new CustomConnectionListener();
        castListener = new SimpleCastListener();

        castManager = CastManager.getInstance(this);
        if (castManager != null) {
            // Version and namespace come from the subclass and are set before connect on every
            // registration, here and again in onResume.
            castManager.setCastVersion(getCastVersion(), getCastNamespace());
            castManager.addCastListener(castListener);
            castManager.addCastConnectionListener(castConnectionListener);
            castManager.connect();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_cast_expanded, menu);
        // The cast route button is set up by the manager only when one was obtained.
        if (castManager != null)
            castManager.setupMediaRouteButton(menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (castManager != null) {
            castManager.setCastVersion(getCastVersion(), getCastNamespace());
            castManager.addCastListener(castListener);
            castManager.addCastConnectionListener(castConnectionListener);
            castManager.connect();
        }
    }

    @Override
    protected void onPause() {
        // Listeners come off before disconnect is called, and onResume adds them again.
        if (castManager != null) {
            castManager.removeCastConnectionListener(castConnectionListener);
            castManager.removeCastListener(castListener);
            castManager.disconnect();
        }
        super.onPause();
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            _nr_trace = trace;
        } catch (Exception e) {
        }
    }

    /**
     * Subclasses choose the cast version and receiver namespace that the manager uses for this
     * screen.
     */
    public abstract CastVersion getCastVersion();

    public abstract String getCastNamespace();

    @Override
    protected void onStart() {
        super.onStart();
        // Start and stop of each activity are reported to the application state monitor.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

    /**
     * On connect the manager is refreshed; on disconnect the mini controller is hidden.
     */
    private class CustomConnectionListener implements CastConnectionListener {
        @Override
        public void onCastConnected(CastSession castSession) {
            castManager.refresh();
        }

        @Override
        public void onCastDisconnected() {
            miniController.setVisibility(View.GONE);
        }
    }

    /**
     * The mini controller shows while media is buffering, playing or paused, and hides when idle,
     * loading or finished.
     */
    private class SimpleCastListener implements CastListener {
        @Override
        public void onPlayerIdle() {
            miniController.setVisibility(View.GONE);
        }

        @Override
        public void onPlayerLoading() {
            miniController.setVisibility(View.GONE);
        }

        @Override
        public void onPlayerBuffering() {
            miniController.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPlayerPlay() {
            miniController.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPlayerPause() {
            miniController.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPlayerFinish() {
            miniController.setVisibility(View.GONE);
        }
    }


}
