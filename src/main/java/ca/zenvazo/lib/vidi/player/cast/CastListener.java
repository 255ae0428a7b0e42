package ca.zenvazo.lib.vidi.player.cast;

/**
 * basic cast listener is used to listen when cast controller updates its state.
 */
public interface CastListener {

    /**
     * Every callback defaults to no-op, so listeners override only the states they need.
     */
    default void onPlayerIdle() {}

    default void onPlayerLoading() {}

    default void onPlayerBuffering() {}

    default void onPlayerPlay() {}

    default void onPlayerPause() {}

    default void onPlayerFinish() {}

    default void onPlayerError( String errorMsg ) {}

    default void onPlayerPositionUpdated( long cp ) {}
}
