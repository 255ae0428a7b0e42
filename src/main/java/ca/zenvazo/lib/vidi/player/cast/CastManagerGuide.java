/*
 * Declares what a cast manager offers: registering cast and connection listeners, loading and
 * controlling playback on the receiver, reporting session and play state, wiring media route
 * buttons, and attaching to or detaching from cast sessions.
 */
package ca.zenvazo.lib.vidi.player.cast;

import android.view.Menu;

import androidx.mediarouter.app.MediaRouteButton;

import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;

import com.google.android.gms.cast.framework.CastSession;

public interface CastManagerGuide {

    void setCastVersion( CastVersion castVersion, String configPath );

    void addCastListener( CastListener castListener );

    void removeCastListener( CastListener castListener );

    void addCastConnectionListener( CastConnectionListener connectionListener );

    void removeCastConnectionListener( CastConnectionListener connectionListener );

    VideoMetadata getLoadedMetadata();

    /**
     * In CastManager, load throws unless setCastVersion has created a controller first.
     */
    void load( VideoMetadata videoMetadata, int autoPlayTime );

    void play();

    void pause();

    void stop();

    void seek( int seekTime );

    void refresh();

    boolean isCastConnected();

    CastSession getCastSession();

    CastPlayState getPlaybackState();

    void setupMediaRouteButton( MediaRouteButton mediaRouteButton );

    void setupMediaRouteButton( Menu menu );

    void connect();

    void disconnect();

}
