package ca.zenvazo.lib.vidi.player.cast;

/** The cast framework generation the cast manager drives. */
public enum CastVersion {
    V3
}
