/*
 * Keeps one process-wide cast manager that follows the Google Cast session and relays playback
 * commands to a cast controller. A session listener and handleCurrentCastSession keep castSession
 * in step with the framework's session manager, and they tell connection listeners about each
 * change. The controller is created by setCastVersion. Its events come back through
 * CastListenerImpl, which records the last play state and forwards each event to the registered
 * cast listeners. connect and disconnect attach and detach the session listener. disconnect also
 * releases the controller, so setCastVersion must run again before load.
 */
package ca.zenvazo.lib.vidi.player.cast;

import android.content.Context;
import android.view.Menu;

import androidx.mediarouter.app.MediaRouteButton;

import ca.zenvazo.lib.vidi.player.R;
import ca.zenvazo.lib.vidi.player.cast.v3.CastControllerV3;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.player.utils.PlayerUtil;
import ca.zenvazo.lib.vidi.util.log.Log;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * cast manager for the google cast and its state.
 */
public class CastManager implements CastManagerGuide {

    /**
     * Created lazily by getInstance, and stays null while Chromecast is disabled or construction
     * fails.
     */
    private static CastManager instance;
    private Log log = Log.getInstance( CastManager.class.getSimpleName() );

    private Context context;
    private CastController castController;
    private List<CastListener> castListeners;
    private List<CastConnectionListener> connectionListeners;
    private SessionManagerListener<CastSession> sessionManagerListener;
    private CastSession castSession;
    private VideoMetadata videoMetadata;
    private CastPlayState lastPlayerState = CastPlayState.IDLE;

    /**
     * Returns null when Chromecast is not enabled or the constructor throws, so callers must check
     * the result. A later call tries again to create it, because instance stays null.
     */
    public static synchronized CastManager getInstance( Context context ) {

        if ( instance == null && PlayerUtil.isChromecastEnabled( context ) ) {
            try {
                instance = new CastManager( context );
            }
            catch ( Exception e ) {
                instance = null;
            }
        }
        return instance;
    }

    private CastManager( Context context ) {

        // Keeping the application context means the long-lived singleton holds no reference to a
        // passed-in activity.
        this.context = context.getApplicationContext();
        castListeners = new ArrayList<>();
        connectionListeners = new ArrayList<>();
        sessionManagerListener = new CastSessionListener();

        if ( PlayerUtil.isPlayServicesConnected( this.context ) ) {

            CastContext castContext = CastContext.getSharedInstance( this.context );
            castContext.getSessionManager().addSessionManagerListener( sessionManagerListener, CastSession.class );
            // An existing session is picked up here without notifying connection listeners, since
            // none can be registered yet.
            castSession = castContext.getSessionManager().getCurrentCastSession();
        }
    }

    @Override
    public void setCastVersion( CastVersion castVersion, String configPath ) {

        // A call without a controller creates one and wires its listener; later calls only update
        // the config path.
        if ( castController == null ) {

            castController = new CastControllerV3( context, configPath );
            // Each new controller gets a new CastListenerImpl, which routes the controller's
            // events into this manager's state and listeners.
            castController.setCastListener( new CastListenerImpl() );
        }
        else {

            castController.updateConfigPath( configPath );
        }
    }

    @Override
    public void addCastListener( CastListener castListener ) {

        // Duplicates are detected with contains, so a listener added twice is still notified once
        // per event.
        if ( castListener != null && castListeners != null && !castListeners.contains( castListener ) ) {

            castListeners.add( castListener );
        }
    }

    @Override
    public void removeCastListener( CastListener castListener ) {

        if ( castListener != null && castListeners != null ) {
            castListeners.remove( castListener );
        }
    }

    @Override
    public void addCastConnectionListener( CastConnectionListener connectionListener ) {

        if ( connectionListener != null && connectionListeners != null && !connectionListeners.contains( connectionListener ) ) {

            connectionListeners.add( connectionListener );
        }
    }

    @Override
    public void removeCastConnectionListener( CastConnectionListener castConnectionListener ) {

        if ( castConnectionListener != null && connectionListeners != null ) {
            // Removing a listener that was never added has no effect.
            connectionListeners.remove( castConnectionListener );
        }
    }

    @Override
    public VideoMetadata getLoadedMetadata() {
        // Null until the first load call; disconnect does not clear it.
        return videoMetadata;
    }

    @Override
    public void load( VideoMetadata videoMetadata, int autoPlayTime ) {

        // The metadata is stored before the controller check, so getLoadedMetadata returns it even
        // when this call throws.
        this.videoMetadata = videoMetadata;
        if ( castController == null ) {
            throw new RuntimeException( "initialize cast controller first" );
        }
        // The int start time widens to the float the controller takes.
        castController.load( videoMetadata, autoPlayTime );
    }

    @Override
    public void play() {

        // Playback commands are silently dropped until setCastVersion has created a controller.
        if ( castController != null ) castController.play();
    }

    @Override
    public void pause() {

        if ( castController != null ) castController.pause();
    }

    @Override
    public void stop() {

        if ( castController != null ) castController.stop();
    }

    @Override
    public void seek( int seekTimeMillis ) {

        if ( castController != null ) castController.seek( seekTimeMillis );
    }

    @Override
    public void refresh() {

        if ( castController != null ) castController.statusRequest();
    }

    @Override
    public boolean isCastConnected() {

        // A session may still be held after it has stopped being connected, so both checks are
        // needed.
        return castSession != null && castSession.isConnected();
    }

    @Override
    public CastSession getCastSession() {

        return castSession;
    }

    @Override
    public CastPlayState getPlaybackState() {

        return lastPlayerState;
    }

    @Override
    public void setupMediaRouteButton( MediaRouteButton mediaRouteButton ) {

        // Without Play Services the button is left as it was and is not wired to cast.
        if ( PlayerUtil.isPlayServicesConnected( context ) ) {

            CastButtonFactory.setUpMediaRouteButton( context, mediaRouteButton );
        }
    }

    @Override
    public void setupMediaRouteButton( Menu menu ) {

        if ( PlayerUtil.isPlayServicesConnected( context ) ) {

            CastButtonFactory.setUpMediaRouteButton( context, menu, R.id.cast_media_route_menu_item );
        }
    }

    @Override
    public void connect() {

        // Without Play Services there is no cast context, so nothing is registered.
        if ( !PlayerUtil.isPlayServicesConnected( context ) ) {
            return;
        }

        try {
            CastContext.getSharedInstance( context ).getSessionManager().addSessionManagerListener( sessionManagerListener, CastSession.class );
            // Brings castSession in line with any session that started or ended while the listener
            // was detached.
            handleCurrentCastSession();
        }
        catch ( Exception e ) {

            // A failure leaves the manager with no controller and no session, so commands do
            // nothing until setCastVersion runs again.
            castController = null;
            castSession = null;
        }
    }

    @Override
    public void disconnect() {

        try {

            if ( PlayerUtil.isPlayServicesConnected( context ) ) {

                // The session listener is detached only when Play Services are available, which is
                // also the only case in which connect attaches it.
                CastContext.getSharedInstance( context ).getSessionManager().removeSessionManagerListener( sessionManagerListener, CastSession.class );
            }

            if ( castController != null ) {

                // The controller's listener is removed before release, so no further events from
                // it reach CastListenerImpl.
                castController.removeCastListener();
                castController.release();
                castController = null;
            }
        }
        catch ( Exception e ) {

            // Only the exception path drops the session reference.
            castController = null;
            castSession = null;
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Maps framework callbacks to connection state. Started and resumed sessions count as
     * connected, and ended sessions and failed resumes count as disconnected. The remaining
     * callbacks are only logged.
     */
    private class CastSessionListener implements SessionManagerListener<CastSession> {

        @Override
        public void onSessionStarting( CastSession session ) {
            log.d( "onSessionStarting" );
        }

        @Override
        public void onSessionStarted( CastSession session, String sessionId ) {
            log.d( "onSessionStarted" );

            onConnected( session );
        }

        @Override
        public void onSessionStartFailed( CastSession session, int error ) {
            log.d( "onSessionStartFailed" );
        }

        @Override
        public void onSessionEnding( CastSession session ) {
            log.d( "onSessionEnding" );
        }

        @Override
        public void onSessionEnded( CastSession session, int error ) {
            log.d( "onSessionEnded" );

            onDisconnected();
        }

        @Override
        public void onSessionResuming( CastSession session, String sessionId ) {
            log.d( "onSessionResuming" );
        }

        @Override
        public void onSessionResumed( CastSession session, boolean wasSuspended ) {
            log.d( "onSessionResumed" );

            onConnected( session );
        }

        @Override
        public void onSessionResumeFailed( CastSession session, int error ) {
            log.d( "onSessionResumeFailed" );

            onDisconnected();
        }

        @Override
        public void onSessionSuspended( CastSession session, int reason ) {
            log.d( "onSessionSuspended" );
        }
    }

    /**
     * Compares the framework's current session with the stored one by reference. If none is stored
     * and one is current, it connects. If one is stored and none is current, it disconnects. A
     * different current session connects again, and the same session changes nothing.
     */
    private void handleCurrentCastSession() {

        CastSession currentCastSession = CastContext.getSharedInstance( context ).getSessionManager().getCurrentCastSession();
        if ( castSession == null ) {

            if ( currentCastSession != null ) onConnected( currentCastSession );
        }
        else {
            if ( currentCastSession == null ) {

                onDisconnected();
            }
            else if ( currentCastSession != castSession ) {

                onConnected( currentCastSession );
            }
        }
    }

    private void onConnected( CastSession newCastSession ) {

        // The session is stored before listeners run, so a listener that calls getCastSession or
        // isCastConnected sees the new session.
        castSession = newCastSession;

        for ( CastConnectionListener connectionListener : connectionListeners ) {
            connectionListener.onCastConnected( newCastSession );
        }
    }

    private void onDisconnected() {

        // Cleared before notifying, so isCastConnected already returns false inside the listeners.
        castSession = null;

        for ( CastConnectionListener connectionListener : connectionListeners ) {
            connectionListener.onCastDisconnected();
        }
    }

    /**
     * Each handler records the matching CastPlayState first and then notifies cast listeners in
     * registration order, so getPlaybackState already reflects the event inside a listener.
     */
    private class CastListenerImpl implements CastListener {

        @Override
        public void onPlayerIdle() {

            lastPlayerState = CastPlayState.IDLE;

            for ( CastListener castListener : castListeners ) {
                castListener.onPlayerIdle();
            }
        }

        @Override
        public void onPlayerLoading() {

            lastPlayerState = CastPlayState.LOADING;

            for ( CastListener castListener : castListeners ) {
                castListener.onPlayerLoading();
            }
        }

        @Override
        public void onPlayerBuffering() {

            lastPlayerState = CastPlayState.BUFFERING;

            for ( CastListener castListener : castListeners ) {
                castListener.onPlayerBuffering();
            }
        }

        @Override
        public void onPlayerPlay() {

            lastPlayerState = CastPlayState.PLAYING_CONTENT;

            for ( CastListener castListener : castListeners ) {
                castListener.onPlayerPlay();
            }
        }

        @Override
        public void onPlayerPause() {

            lastPlayerState = CastPlayState.PAUSED;

            for ( CastListener castListener : castListeners ) {
                castListener.onPlayerPause();
            }
        }

        @Override
        public void onPlayerFinish() {

            lastPlayerState = CastPlayState.FINISHED_PLAYING;

            for ( CastListener castListener : castListeners ) {
                castListener.onPlayerFinish();
            }
        }

        @Override
        public void onPlayerError( String errorMsg ) {

            lastPlayerState = CastPlayState.ERROR;

            for ( CastListener castListener : castListeners ) {
                castListener.onPlayerError( errorMsg );
            }
        }

        /**
         * Position updates are only forwarded; the last play state stays as it was.
         */
        @Override
        public void onPlayerPositionUpdated( long cp ) {

            for ( CastListener castListener : castListeners ) {
                castListener.onPlayerPositionUpdated( cp );
            }
        }
    }

}
