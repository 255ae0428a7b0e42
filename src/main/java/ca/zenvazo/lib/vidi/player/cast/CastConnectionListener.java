package ca.zenvazo.lib.vidi.player.cast;

import com.google.android.gms.cast.framework.CastSession;

/**
 * created to handle actions when cast is connected or disconnected.
 */
public interface CastConnectionListener {

    /**
     * Both callbacks default to no-op, so implementers override only the event they need.
     */
    default void onCastConnected( CastSession castSession ) {
    }

    default void onCastDisconnected() {
    }

}
