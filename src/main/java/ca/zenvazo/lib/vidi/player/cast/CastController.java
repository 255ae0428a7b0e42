package ca.zenvazo.lib.vidi.player.cast;

import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;

/**
 * basic cast controller is used to send messages to the receiver.
 */
public interface CastController {

    void setCastListener( CastListener castListener );

    void removeCastListener();

    void updateConfigPath( String configPath );

    void statusRequest();

    /**
     * autoPlayTime is a float here; CastManager passes its int value through.
     */
    void load( VideoMetadata videoMetadata, float autoPlayTime );

    void play();

    void pause();

    void stop();

    void seek( int seekTimeMillis );

    void release();
}
