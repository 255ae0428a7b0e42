/*
 * Supplies the drawable resource ids, brand colour and text colour used to style the video player
 * controls. Every getter returns a fixed value, and the methods are public and non-final, so a
 * subclass can override any one of them.
 */
package ca.zenvazo.lib.vidi.player.style;

import ca.zenvazo.lib.vidi.player.R;

/**
 * Provides default styling for video player.
 */
public class VideoPlayerStyle {

  public int getPlayPauseDrawable() {
    return R.drawable.bml_player_control_play_pause;
  }

  /**
   * Returns the same drawable as getPlayPauseDrawable.
   */
  public int getPlayStopDrawable() {
    return R.drawable.bml_player_control_play_pause;
  }

  public int getZoomDrawable() {
    return R.drawable.bml_player_control_zoom;
  }

  public int getCaptioningDrawable() {
    return R.drawable.bml_player_control_captioning;
  }

  public int getFrCaptioningDrawable() {
    return R.drawable.bml_player_control_captioning_fr;
  }

  public int getInfoDrawable() {
    return R.drawable.bml_player_control_info;
  }

  public int getRewindDrawable() {
    return R.drawable.bml_player_control_rewind;
  }

  public int getForwardDrawable() {
    return R.drawable.bml_player_control_fast_forward;
  }

  public int getBackDrawable() {
    return R.drawable.bml_player_control_back;
  }

  public int getEpisodesDrawable() {
    return R.drawable.bml_player_control_episode_list;
  }

  public int getLiveIndicatorDrawable() {
    return R.drawable.bml_player_control_live_indicator;
  }

  /**
   * Returned as a hex string rather than a resource id, so callers must parse it into a colour
   * themselves.
   */
  public String getBrandColorHex() {
    return "#ff4444";
  }

  /**
   * This is a framework colour resource id, not a colour value, so it must be resolved through
   * Resources before use.
   */
  public int getTextColorResId() {
    return android.R.color.white;
  }

}
