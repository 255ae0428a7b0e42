package ca.zenvazo.lib.vidi.player;

import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle;

/**
 * One layer of the player view (video, controls, info, loading, replay). The controller shows and
 * hides it through state codes: 1 (or 4) shows it, 2 (or 8) hides it; a layer may read more bits.
 */
public interface VideoPlayerLayer {
    void onStateChange(int state);

    void onConfigurationChange(VideoPlayerStyle style, int controllerType);

    void release();
}
