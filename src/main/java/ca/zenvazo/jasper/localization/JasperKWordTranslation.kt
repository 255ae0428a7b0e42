/*
 * Defines a catalogue of localization keys: each companion constant wraps one snake_case key
 * string in a JasperKWordTranslation, and the type implements KWordKey so any of these objects can
 * go wherever that interface is accepted. The constants are built eagerly, top to bottom, the
 * first time the companion is touched, and are never reassigned. Because the class is a data class
 * whose only constructor property is the key, two instances with the same text compare equal and
 * hash alike, whether they come from a constant or from valueOf. Many keys are declared twice,
 * once under a camelCase or @JvmField name and again under a plain UPPER_SNAKE name; either name
 * yields an equal key.
 */
package ca.zenvazo.jasper.localization

import com.dralanor.trikot.kword.KWordKey

/**
 * Wraps exactly one key string. Since translationKey is the sole primary-constructor property, the
 * generated equals, hashCode, toString, copy and component1 depend on it alone:
 * JasperKWordTranslation("tooltip_play") equals TOOLTIP_PLAY although it is a separate instance,
 * and toString prints JasperKWordTranslation(translationKey=tooltip_play). The override modifier
 * shows KWordKey declares translationKey, and the missing constructor call after KWordKey in the
 * supertype list shows it is an interface. The property is a val, so a key never changes after
 * construction; copy(translationKey = ...) produces a new object rather than altering this one.
 */
data class JasperKWordTranslation(
    override val translationKey: String,
) : KWordKey {
    /**
     * Returns translationKey on every read and has no backing field of its own, so the two can
     * never disagree: for TOOLTIP_PLAY both read tooltip_play. Being declared in the class body
     * rather than the constructor, it takes no part in equals, hashCode, toString or copy. It
     * carries no override modifier, so KWordKey does not declare it, and code holding only a
     * KWordKey, such as the result of valueOf, cannot read it without a cast to this class.
     */
    val name: String
        get() = translationKey

    companion object {
        /**
         * In this opening run each constant name is its key upper-cased, so
         * ACCESSIBILITY_AUDIO_BUTTON carries accessibility_audio_button. The instance stores only
         * the quoted text, never the Kotlin name, so renaming a constant changes nothing at
         * runtime, while editing the quoted text changes which key the object represents and which
         * other keys it equals.
         */
        val ACCESSIBILITY_AUDIO_BUTTON = JasperKWordTranslation("accessibility_audio_button")
        val ACCESSIBILITY_LANGUAGE_BUTTON = JasperKWordTranslation("accessibility_language_button")
        /**
         * The closed caption keys are four distinct strings: a general button plus enable, disable
         * and unavailable variants. Equality compares only the full text, so
         * ACCESSIBILITY_CLOSED_CAPTION_BUTTON never equals
         * ACCESSIBILITY_ENABLE_CLOSED_CAPTION_BUTTON, and the described video keys just below
         * follow the same enable, disable and unavailable split with strings of their own.
         */
        val ACCESSIBILITY_CLOSED_CAPTION_BUTTON = JasperKWordTranslation("accessibility_closed_caption_button")
        val ACCESSIBILITY_MULTIPLEX_BUTTON = JasperKWordTranslation("accessibility_multiplex_button")
        val ACCESSIBILITY_ENABLE_CLOSED_CAPTION_BUTTON = JasperKWordTranslation("accessibility_enable_closed_caption_button")
        val ACCESSIBILITY_DISABLE_CLOSED_CAPTION_BUTTON = JasperKWordTranslation("accessibility_disable_closed_caption_button")
        val ACCESSIBILITY_UNAVAILABLE_CLOSED_CAPTION_BUTTON = JasperKWordTranslation("accessibility_unavailable_closed_caption_button")
        val ACCESSIBILITY_ENABLE_DESCRIBED_VIDEO_BUTTON = JasperKWordTranslation("accessibility_enable_described_video_button")
        val ACCESSIBILITY_DISABLE_DESCRIBED_VIDEO_BUTTON = JasperKWordTranslation("accessibility_disable_described_video_button")
        val ACCESSIBILITY_UNAVAILABLE_DESCRIBED_VIDEO_BUTTON = JasperKWordTranslation("accessibility_unavailable_described_video_button")
        /**
         * Fullscreen has a single toggle key in this group, whereas the tooltip keys near the end
         * of the companion split the same control into TOOLTIP_FULLSCREEN and
         * TOOLTIP_EXIT_FULLSCREEN, two separate strings; the accessibility key equals neither of
         * them.
         */
        val ACCESSIBILITY_TOGGLE_FULLSCREEN_BUTTON = JasperKWordTranslation("accessibility_toggle_fullscreen_button")
        /**
         * ACCESSIBILITY_PLAY_BUTTON, ACCESSIBILITY_PLAY_BUTTON_HINT,
         * ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT and ACCESSIBILITY_TV_PLAY_BUTTON_HINT hold
         * four different strings; a suffix or an infix changes the whole key, so none of them
         * compare equal. The pause and stop keys here relate to their _HINT and _HINT_ANNOUNCEMENT
         * counterparts further down in the same way.
         */
        val ACCESSIBILITY_PLAY_BUTTON = JasperKWordTranslation("accessibility_play_button")
        val ACCESSIBILITY_PAUSE_BUTTON = JasperKWordTranslation("accessibility_pause_button")
        val ACCESSIBILITY_STOP_BUTTON = JasperKWordTranslation("accessibility_stop_button")
        /**
         * Restart appears under several unrelated keys across the companion, this one,
         * ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_RESTART_BUTTON,
         * ACCESSIBILITY_END_SCREEN_RESTART_BUTTON and TOOLTIP_RESTART among them; each wraps its
         * own string, so choosing one over another selects a different key rather than an alias of
         * the same one.
         */
        val ACCESSIBILITY_RESTART_BUTTON = JasperKWordTranslation("accessibility_restart_button")
        /**
         * The skip forward and backward keys carry no numeric part, unlike TOOLTIP_FORWARD_10 and
         * TOOLTIP_REWIND_10 further down, whose key text itself ends in a number. The class holds
         * nothing besides the key string, so any variation between such keys can only live in the
         * text.
         */
        val ACCESSIBILITY_SKIP_FORWARD_BUTTON = JasperKWordTranslation("accessibility_skip_forward_button")
        val ACCESSIBILITY_SKIP_BACKWARD_BUTTON = JasperKWordTranslation("accessibility_skip_backward_button")
        /**
         * The volume keys pair a slider key with separate mute and unmute keys. Each is built once
         * when the companion initialises, so two reads of ACCESSIBILITY_VOLUME_MUTE_BUTTON return
         * the same instance and a === check between them is true, while a key built through
         * valueOf with the same text is equal but not identical.
         */
        val ACCESSIBILITY_VOLUME_SLIDER = JasperKWordTranslation("accessibility_volume_slider")
        val ACCESSIBILITY_VOLUME_MUTE_BUTTON = JasperKWordTranslation("accessibility_volume_mute_button")
        val ACCESSIBILITY_VOLUME_UNMUTE_BUTTON = JasperKWordTranslation("accessibility_volume_unmute_button")
        /**
         * ACCESSIBILITY_LIVE_INDICATOR and ACCESSIBILITY_LIVE_INDICATOR_BACK_TO_LIVE, declared
         * further down, share a prefix but are distinct strings; this class gives prefixes no
         * meaning and compares whole keys only, so one never stands in for the other.
         */
        val ACCESSIBILITY_LIVE_INDICATOR = JasperKWordTranslation("accessibility_live_indicator")
        val ACCESSIBILITY_SEEKBAR = JasperKWordTranslation("accessibility_seekbar")
        /**
         * Time remaining and time elapsed are plain keys with no parameters: the type holds only a
         * key string, so any time value that accompanies them has to travel separately from the
         * key object.
         */
        val ACCESSIBILITY_TIME_REMAINING = JasperKWordTranslation("accessibility_time_remaining")
        val ACCESSIBILITY_TIME_ELAPSED = JasperKWordTranslation("accessibility_time_elapsed")
        /**
         * These keys cover the top-level control buttons, one per control. The settings sub-button
         * keys below reuse the accessibility_settings_ stem, so ACCESSIBILITY_SETTINGS_BUTTON,
         * ACCESSIBILITY_SETTINGS_SHARE_BUTTON and ACCESSIBILITY_SHARE_BUTTON are three separate
         * strings and three unequal keys.
         */
        val ACCESSIBILITY_SETTINGS_BUTTON = JasperKWordTranslation("accessibility_settings_button")
        val ACCESSIBILITY_SHARE_BUTTON = JasperKWordTranslation("accessibility_share_button")
        val ACCESSIBILITY_CHROMECAST_BUTTON = JasperKWordTranslation("accessibility_chromecast_button")
        val ACCESSIBILITY_AIRPLAY_BUTTON = JasperKWordTranslation("accessibility_airplay_button")
        val ACCESSIBILITY_PICTURE_IN_PICTURE_BUTTON = JasperKWordTranslation("accessibility_picture_in_picture_button")
        /**
         * This is the first of many button and _HINT pairs: the hint key is the button key with
         * _hint appended, accessibility_back_button becoming accessibility_back_button_hint. The
         * pairing exists only in the spelling; nothing in the class links the two objects, so
         * declaring a button key does not create its hint key.
         */
        val ACCESSIBILITY_BACK_BUTTON = JasperKWordTranslation("accessibility_back_button")
        val ACCESSIBILITY_BACK_BUTTON_HINT = JasperKWordTranslation("accessibility_back_button_hint")
        val ACCESSIBILITY_CLOSE_FLOAT_PLAYER_BUTTON = JasperKWordTranslation("accessibility_close_float_player_button")
        /**
         * The settings panel keys extend accessibility_settings_ with one option each, playback
         * speed, quality, share, advanced and HDR, alongside back and close. Like every constant
         * here they are independent objects, and their order in the source only fixes the order in
         * which they are constructed.
         */
        val ACCESSIBILITY_SETTINGS_BACK_BUTTON = JasperKWordTranslation("accessibility_settings_back_button")
        val ACCESSIBILITY_SETTINGS_CLOSE_BUTTON = JasperKWordTranslation("accessibility_settings_close_button")
        val ACCESSIBILITY_SETTINGS_PLAYBACK_SPEED_BUTTON = JasperKWordTranslation("accessibility_settings_playback_speed_button")
        val ACCESSIBILITY_SETTINGS_QUALITY_BUTTON = JasperKWordTranslation("accessibility_settings_quality_button")
        val ACCESSIBILITY_SETTINGS_SHARE_BUTTON = JasperKWordTranslation("accessibility_settings_share_button")
        val ACCESSIBILITY_SETTINGS_ADVANCED_BUTTON = JasperKWordTranslation("accessibility_settings_advanced_button")
        val ACCESSIBILITY_SETTINGS_HDR_BUTTON = JasperKWordTranslation("accessibility_settings_hdr_button")
        /**
         * The language panel keys come in plain and surround sound forms for described video and
         * original language, plus a standalone surround sound key. Their non-accessibility
         * counterparts, such as LANGUAGES_DESCRIBED_VIDEO further down, drop the accessibility_
         * prefix and are therefore unequal to these; neither set can be derived from the other
         * through this class, which offers no string transformation.
         */
        val ACCESSIBILITY_CLOSE_LANGUAGE_BUTTON = JasperKWordTranslation("accessibility_close_language_button")
        val ACCESSIBILITY_LANGUAGES_DESCRIBED_VIDEO = JasperKWordTranslation("accessibility_languages_described_video")
        val ACCESSIBILITY_LANGUAGES_DESCRIBED_VIDEO_SURROUND_SOUND = JasperKWordTranslation("accessibility_languages_described_video_surround_sound")
        val ACCESSIBILITY_LANGUAGES_ORIGINAL_LANGUAGE = JasperKWordTranslation("accessibility_languages_original_language")
        val ACCESSIBILITY_LANGUAGES_ORIGINAL_LANGUAGE_SURROUND_SOUND = JasperKWordTranslation("accessibility_languages_original_language_surround_sound")
        val ACCESSIBILITY_LANGUAGES_SURROUND_SOUND = JasperKWordTranslation("accessibility_languages_surround_sound")
        val ACCESSIBILITY_LANGUAGES_CLOSED_CAPTIONS_STYLING_BUTTON = JasperKWordTranslation("accessibility_languages_closed_captions_styling_button")
        /**
         * The content switcher has three keys: the switcher itself and its close and show buttons.
         * They are distinct from the CONTENT_SWITCHER_SEASON_PREFIX key later on and from the live
         * switcher keys, whose text uses live_content_switcher_ or live_channel_switcher_ rather
         * than accessibility_content_switcher.
         */
        val ACCESSIBILITY_CONTENT_SWITCHER = JasperKWordTranslation("accessibility_content_switcher")
        val ACCESSIBILITY_CLOSE_CONTENT_SWITCHER_BUTTON = JasperKWordTranslation("accessibility_close_content_switcher_button")
        val ACCESSIBILITY_SHOW_CONTENT_SWITCHER_BUTTON = JasperKWordTranslation("accessibility_show_content_switcher_button")
        /**
         * The minimized player overlay keys are declared as five buttons followed by the same five
         * with _HINT appended, in the same order: play, previous recommendation, next
         * recommendation, exit, restart. The upsell hint that closes the run has no plain button
         * key beside it in this group.
         */
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_PLAY_BUTTON = JasperKWordTranslation("accessibility_minimized_player_overlay_play_button")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_PREVIOUS_RECOMMENDATION_BUTTON = JasperKWordTranslation("accessibility_minimized_player_overlay_previous_recommendation_button")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_NEXT_RECOMMENDATION_BUTTON = JasperKWordTranslation("accessibility_minimized_player_overlay_next_recommendation_button")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_EXIT_BUTTON = JasperKWordTranslation("accessibility_minimized_player_overlay_exit_button")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_RESTART_BUTTON = JasperKWordTranslation("accessibility_minimized_player_overlay_restart_button")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_PLAY_BUTTON_HINT = JasperKWordTranslation("accessibility_minimized_player_overlay_play_button_hint")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_PREVIOUS_RECOMMENDATION_BUTTON_HINT = JasperKWordTranslation("accessibility_minimized_player_overlay_previous_recommendation_button_hint")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_NEXT_RECOMMENDATION_BUTTON_HINT = JasperKWordTranslation("accessibility_minimized_player_overlay_next_recommendation_button_hint")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_EXIT_BUTTON_HINT = JasperKWordTranslation("accessibility_minimized_player_overlay_exit_button_hint")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_RESTART_BUTTON_HINT = JasperKWordTranslation("accessibility_minimized_player_overlay_restart_button_hint")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_UPSELL_BUTTON_HINT = JasperKWordTranslation("accessibility_minimized_player_overlay_upsell_button_hint")
        /**
         * These _HINT_ANNOUNCEMENT keys are a third spelling beside the plain and _HINT keys:
         * accessibility_pause_button_hint_announcement is unequal to
         * ACCESSIBILITY_PAUSE_BUTTON_HINT further down even though one string begins with the
         * other, because equality needs the full text to match.
         */
        val ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT = JasperKWordTranslation("accessibility_pause_button_hint_announcement")
        val ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT = JasperKWordTranslation("accessibility_play_button_hint_announcement")
        val ACCESSIBILITY_STOP_BUTTON_HINT_ANNOUNCEMENT = JasperKWordTranslation("accessibility_stop_button_hint_announcement")
        /**
         * This constant departs from its neighbours: its key has no accessibility_ prefix and
         * instead ends in _accessibility. A twin without the ACCESSIBILITY_ name prefix, declared
         * near the end of the companion, wraps the very same text, so the two are equal, share a
         * hashCode and count once in a Set, while remaining two instances. Renaming either
         * constant would not change that, since only the string is compared.
         */
        val ACCESSIBILITY_AIRPLAY_NOT_SUPPORTED_ACCESSIBILITY = JasperKWordTranslation("airplay_not_supported_accessibility")
        /**
         * The _PREFIX, _LIST_SUFFIX and _DEFAULT_BUTTON keys name pieces rather than whole
         * messages, but the class treats them like any other key: it holds one string each and
         * offers no joining, so combining a prefix key with another key happens outside this type.
         */
        val ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX = JasperKWordTranslation("accessibility_tv_fire_tv_hint_prefix")
        val ACCESSIBILITY_TV_FIRE_TV_HINT_DEFAULT_BUTTON = JasperKWordTranslation("accessibility_tv_fire_tv_hint_default_button")
        val ACCESSIBILITY_TV_FIRE_TV_LIST_SUFFIX = JasperKWordTranslation("accessibility_tv_fire_tv_list_suffix")
        val ACCESSIBILITY_TV_WEB_TV_HINT_PREFIX = JasperKWordTranslation("accessibility_tv_web_tv_hint_prefix")
        /**
         * ACCESSIBILITY_TV_OF_ANNOUNCEMENT and ACCESSIBILITY_TV_OF_POSITION_ANNOUNCEMENT further
         * down are separate strings despite the shared stem; accessibility_tv_of_announcement
         * matches neither the position variant nor any longer key beginning with it.
         */
        val ACCESSIBILITY_TV_CURRENTLY_AT_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_currently_at_announcement")
        val ACCESSIBILITY_TV_OF_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_of_announcement")
        val ACCESSIBILITY_TV_BOTTOM_CONTROLS_LIST = JasperKWordTranslation("accessibility_tv_bottom_controls_list")
        /**
         * Fast forwarding, rewinding and resuming playback each get one announcement key, while
         * the long press and skip announcements below come as separate forward and backward keys,
         * six strings for those two actions plus the seek mode and seek canceled keys.
         */
        val ACCESSIBILITY_TV_FAST_FORWARDING_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_fast_forwarding_announcement")
        val ACCESSIBILITY_TV_REWINDING_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_rewinding_announcement")
        val ACCESSIBILITY_TV_RESUMING_PLAYBACK_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_resuming_playback_announcement")
        val ACCESSIBILITY_TV_LONG_PRESS_FORWARD_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_long_press_forward_announcement")
        val ACCESSIBILITY_TV_LONG_PRESS_BACKWARD_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_long_press_backward_announcement")
        val ACCESSIBILITY_TV_SEEK_MODE_OPTIONS_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_seek_mode_options_announcement")
        val ACCESSIBILITY_TV_SKIP_FORWARD_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_skip_forward_announcement")
        val ACCESSIBILITY_TV_SKIP_BACKWARD_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_skip_backward_announcement")
        val ACCESSIBILITY_TV_SEEK_CANCELED_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_seek_canceled_announcement")
        val ACCESSIBILITY_TV_OF_POSITION_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_of_position_announcement")
        /**
         * The TV play and pause keys come in four shapes each: _HINT, _HINT_CHANGE_ANNOUNCEMENT,
         * _LIVE_NON_DVR_HINT and _LIVE_NON_DVR_HINT_CHANGE_ANNOUNCEMENT, eight strings in all for
         * the two buttons. Choosing among them is left to callers; for example the live, non-DVR
         * pause hint is ACCESSIBILITY_TV_PAUSE_BUTTON_LIVE_NON_DVR_HINT with key
         * accessibility_tv_pause_button_live_non_dvr_hint.
         */
        val ACCESSIBILITY_TV_PLAY_BUTTON_HINT = JasperKWordTranslation("accessibility_tv_play_button_hint")
        val ACCESSIBILITY_TV_PLAY_BUTTON_HINT_CHANGE_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_play_button_hint_change_announcement")
        val ACCESSIBILITY_TV_PLAY_BUTTON_LIVE_NON_DVR_HINT = JasperKWordTranslation("accessibility_tv_play_button_live_non_dvr_hint")
        val ACCESSIBILITY_TV_PLAY_BUTTON_LIVE_NON_DVR_HINT_CHANGE_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_play_button_live_non_dvr_hint_change_announcement")
        val ACCESSIBILITY_TV_PAUSE_BUTTON_HINT = JasperKWordTranslation("accessibility_tv_pause_button_hint")
        val ACCESSIBILITY_TV_PAUSE_BUTTON_HINT_CHANGE_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_pause_button_hint_change_announcement")
        val ACCESSIBILITY_TV_PAUSE_BUTTON_LIVE_NON_DVR_HINT = JasperKWordTranslation("accessibility_tv_pause_button_live_non_dvr_hint")
        val ACCESSIBILITY_TV_PAUSE_BUTTON_LIVE_NON_DVR_HINT_CHANGE_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_pause_button_live_non_dvr_hint_change_announcement")
        /**
         * The panel keys separate a label for the info panel from hints for panel buttons, panel
         * options and the info panel itself; ACCESSIBILITY_TV_INFO_PANEL_LABEL and
         * ACCESSIBILITY_TV_INFO_PANEL_HINT share the panel stem but are two keys.
         */
        val ACCESSIBILITY_TV_INFO_PANEL_LABEL = JasperKWordTranslation("accessibility_tv_info_panel_label")
        val ACCESSIBILITY_TV_PANEL_BUTTON_HINT = JasperKWordTranslation("accessibility_tv_panel_button_hint")
        val ACCESSIBILITY_TV_PANEL_OPTION_HINT = JasperKWordTranslation("accessibility_tv_panel_option_hint")
        val ACCESSIBILITY_TV_INFO_PANEL_HINT = JasperKWordTranslation("accessibility_tv_info_panel_hint")
        /**
         * The generic header hint and the Android TV header hint are distinct strings; the
         * platform-specific key does not fall back to the generic one within this class, because a
         * key object knows only its own text.
         */
        val ACCESSIBILITY_TV_HEADER_HINT = JasperKWordTranslation("accessibility_tv_header_hint")
        val ACCESSIBILITY_TV_HEADER_ANDROID_TV_HINT = JasperKWordTranslation("accessibility_tv_header_android_tv_hint")

        /**
         * ACCESSIBILITY_UP_NEXT_TV and ACCESSIBILITY_UP_NEXT_EPISODIC_TV are the TV-suffixed
         * up-next keys; the hint variants for the same feature, ACCESSIBILITY_UP_NEXT_HINT_TV and
         * ACCESSIBILITY_UP_NEXT_HINT_ANDROID_TV, sit in the skip block further down, and the
         * non-TV ACCESSIBILITY_UP_NEXT_* keys follow the ad hints.
         */
        val ACCESSIBILITY_UP_NEXT_TV = JasperKWordTranslation("accessibility_up_next_tv")
        val ACCESSIBILITY_UP_NEXT_EPISODIC_TV = JasperKWordTranslation("accessibility_up_next_episodic_tv")
        /**
         * Choose-season uses season and close-seasons uses seasons in their keys; the quoted
         * strings must keep exactly that spelling, since an object built from
         * accessibility_close_season_button would equal neither constant.
         */
        val ACCESSIBILITY_CHOOSE_SEASON_BUTTON = JasperKWordTranslation("accessibility_choose_season_button")
        val ACCESSIBILITY_CLOSE_SEASONS_BUTTON = JasperKWordTranslation("accessibility_close_seasons_button")
        val ACCESSIBILITY_SHOW_INFO_BUTTON = JasperKWordTranslation("accessibility_show_info_button")
        val ACCESSIBILITY_CLOSE_INFO_BUTTON = JasperKWordTranslation("accessibility_close_info_button")

        /**
         * The container keys pair a label with a _HINT, while ACCESSIBILITY_VIDEO_PLAYER stands
         * alone. ACCESSIBILITY_PLAYER_CONTAINER and ACCESSIBILITY_VIDEO_PLAYER are unrelated
         * strings even though both refer to the player by name.
         */
        val ACCESSIBILITY_PLAYER_CONTAINER = JasperKWordTranslation("accessibility_player_container")
        val ACCESSIBILITY_PLAYER_CONTAINER_HINT = JasperKWordTranslation("accessibility_player_container_hint")
        val ACCESSIBILITY_VIDEO_PLAYER = JasperKWordTranslation("accessibility_video_player")
        val ACCESSIBILITY_INITIAL_LOADING = JasperKWordTranslation("accessibility_initial_loading")
        /**
         * The end screen keys cover next, previous and restart buttons, and the restart button
         * alone has a _HINT_ANNOUNCEMENT companion here; the watch-again keys declared at the end
         * of the companion are separate strings, so they never equal these.
         */
        val ACCESSIBILITY_END_SCREEN_NEXT_BUTTON = JasperKWordTranslation("accessibility_end_screen_next_button")
        val ACCESSIBILITY_END_SCREEN_PREVIOUS_BUTTON = JasperKWordTranslation("accessibility_end_screen_previous_button")
        val ACCESSIBILITY_END_SCREEN_RESTART_BUTTON = JasperKWordTranslation("accessibility_end_screen_restart_button")
        val ACCESSIBILITY_END_SCREEN_RESTART_BUTTON_HINT_ANNOUNCEMENT = JasperKWordTranslation("accessibility_end_screen_restart_button_hint_announcement")
        /**
         * These two overlay announcements differ only in up_next versus watch_next; the
         * MINIMIZED_PLAYER_OVERLAY_UP_NEXT_TYPE and MINIMIZED_PLAYER_OVERLAY_WATCH_NEXT_TYPE keys
         * later on mirror the split without the accessibility_ prefix.
         */
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_UP_NEXT_ANNOUNCEMENT = JasperKWordTranslation("accessibility_minimized_player_overlay_up_next_announcement")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_WATCH_NEXT_ANNOUNCEMENT = JasperKWordTranslation("accessibility_minimized_player_overlay_watch_next_announcement")
        /**
         * The cast mini controller keys follow the label and _HINT pattern, and the cast up-next
         * keys parallel ACCESSIBILITY_UP_NEXT_DISMISS and ACCESSIBILITY_UP_NEXT_PROGRESS below
         * with a cast_ infix, so the two pairs are four different strings.
         */
        val ACCESSIBILITY_CAST_MINI_CONTROLLER = JasperKWordTranslation("accessibility_cast_mini_controller")
        val ACCESSIBILITY_CAST_MINI_CONTROLLER_HINT = JasperKWordTranslation("accessibility_cast_mini_controller_hint")
        val ACCESSIBILITY_CAST_UP_NEXT_DISMISS = JasperKWordTranslation("accessibility_cast_up_next_dismiss")
        val ACCESSIBILITY_CAST_UP_NEXT_PROGRESS = JasperKWordTranslation("accessibility_cast_up_next_progress")
        val ACCESSIBILITY_ADS_HINT = JasperKWordTranslation("accessibility_ads_hint")
        val ACCESSIBILITY_ADS_PLAY_HINT = JasperKWordTranslation("accessibility_ads_play_hint")
        /**
         * ACCESSIBILITY_SKIP_ADS_BUTTON_HINT and ACCESSIBILITY_SKIP_ADS_BUTTON_HINT_0 differ only
         * by a trailing _0 and are unequal keys; the suffix is part of the string and is not
         * stored as a separate value. AD_SKIP_BREAK_BUTTON_0 and AD_REMAINING_TIME_1 further down
         * follow the same pattern.
         */
        val ACCESSIBILITY_SKIP_ADS_BUTTON_HINT = JasperKWordTranslation("accessibility_skip_ads_button_hint")
        val ACCESSIBILITY_SKIP_ADS_BUTTON_HINT_0 = JasperKWordTranslation("accessibility_skip_ads_button_hint_0")
        /**
         * The up-next keys without the cast_ infix cover dismiss, progress, play and sign in; the
         * sign-in key is separate from UP_NEXT_SIGN_IN_BUTTON and UP_NEXT_SIGN_IN_TO_WATCH, which
         * lack the accessibility_ prefix.
         */
        val ACCESSIBILITY_UP_NEXT_DISMISS = JasperKWordTranslation("accessibility_up_next_dismiss")
        val ACCESSIBILITY_UP_NEXT_PROGRESS = JasperKWordTranslation("accessibility_up_next_progress")
        val ACCESSIBILITY_UP_NEXT_PLAY = JasperKWordTranslation("accessibility_up_next_play")
        val ACCESSIBILITY_UP_NEXT_SIGN_IN = JasperKWordTranslation("accessibility_up_next_sign_in")
        /**
         * Increase and decrease size are two keys, not one key plus a direction; the type has no
         * field besides the key, so direction can only be encoded by choosing the constant.
         */
        val ACCESSIBILITY_DISPLAY_MODE_INCREASE_SIZE_BUTTON = JasperKWordTranslation("accessibility_display_mode_increase_size_button")
        val ACCESSIBILITY_DISPLAY_MODE_DECREASE_SIZE_BUTTON = JasperKWordTranslation("accessibility_display_mode_decrease_size_button")
        /**
         * The close toast key and the two closed captions styling button keys stand alone;
         * ACCESSIBILITY_CLOSE_CLOSED_CAPTIONS_STYLING_BUTTON differs from
         * ACCESSIBILITY_LANGUAGES_CLOSED_CAPTIONS_STYLING_BUTTON above by its whole stem, so the
         * two are unequal.
         */
        val ACCESSIBILITY_CLOSE_TOAST_BUTTON = JasperKWordTranslation("accessibility_close_toast_button")
        val ACCESSIBILITY_CLOSE_CLOSED_CAPTIONS_STYLING_BUTTON = JasperKWordTranslation("accessibility_close_closed_captions_styling_button")
        val ACCESSIBILITY_CLOSED_CAPTIONS_STYLING_RESET_BUTTON = JasperKWordTranslation("accessibility_closed_captions_styling_reset_button")

        /**
         * These _HINT keys complete the play, pause and stop families started earlier.
         * ACCESSIBILITY_START_BUTTON_HINT has no accessibility_start_button partner anywhere in
         * the companion, so it cannot be paired by spelling the way the other three can.
         */
        val ACCESSIBILITY_PLAY_BUTTON_HINT = JasperKWordTranslation("accessibility_play_button_hint")
        val ACCESSIBILITY_PAUSE_BUTTON_HINT = JasperKWordTranslation("accessibility_pause_button_hint")
        val ACCESSIBILITY_STOP_BUTTON_HINT = JasperKWordTranslation("accessibility_stop_button_hint")
        val ACCESSIBILITY_START_BUTTON_HINT = JasperKWordTranslation("accessibility_start_button_hint")
        /**
         * These keys are fragments used beside other text, such as a live-edge phrase, a selected
         * marker, a button role and an error indication; each is still a single fixed string, so
         * the class itself neither inserts values into them nor joins them to other keys.
         */
        val ACCESSIBILITY_FROM_LIVE_EDGE = JasperKWordTranslation("accessibility_from_live_edge")
        val ACCESSIBILITY_CURRENTLY_SELECTED = JasperKWordTranslation("accessibility_currently_selected")
        val ACCESSIBILITY_ROLE_BUTTON = JasperKWordTranslation("accessibility_role_button")
        val ACCESSIBILITY_ERROR_OPTION_INDICATION = JasperKWordTranslation("accessibility_error_option_indication")
        /**
         * The debug overlay close button key carries the accessibility_ prefix and so is unequal
         * to DEBUG_OVERLAY_CLOSE_LABEL and debugOverlayCloseLabel, which share the key
         * debug_overlay_close_label with each other.
         */
        val ACCESSIBILITY_DEBUG_OVERLAY_CLOSE_BUTTON = JasperKWordTranslation("accessibility_debug_overlay_close_button")

        val ACCESSIBILITY_CHROMECAST_REMOTE_CLOSE = JasperKWordTranslation("accessibility_chromecast_remote_close")

        /**
         * ACCESSIBILITY_NEXT_EPISODE_BUTTON differs from
         * MINIMIZED_PLAYER_OVERLAY_NEXT_EPISODE_BUTTON later on by its prefix and stem, so
         * although both name a next-episode control, they resolve as two keys.
         */
        val ACCESSIBILITY_NEXT_EPISODE_BUTTON = JasperKWordTranslation("accessibility_next_episode_button")
        val ACCESSIBILITY_TOGGLE_CONTROLS_HINT = JasperKWordTranslation("accessibility_toggle_controls_hint")
        val ACCESSIBILITY_LIVE_INDICATOR_BACK_TO_LIVE = JasperKWordTranslation("accessibility_live_indicator_back_to_live")
        /**
         * The broadcast keys hold a general label and a channel name label; a channel name itself
         * is not part of the key object, since the data class stores only the fixed key text.
         */
        val ACCESSIBILITY_BROADCAST = JasperKWordTranslation("accessibility_broadcast")
        val ACCESSIBILITY_BROADCAST_CHANNEL_NAME = JasperKWordTranslation("accessibility_broadcast_channel_name")
        /**
         * ACCESSIBILITY_CONTENT_METADATA_SERIES_SUBTITLE is unequal to
         * CONTENT_METADATA_SERIES_SUBTITLE and contentMetadataSeriesSubtitle, which share
         * content_metadata_series_subtitle; the accessibility_ prefix makes it a separate entry.
         */
        val ACCESSIBILITY_CONTENT_METADATA_SERIES_SUBTITLE = JasperKWordTranslation("accessibility_content_metadata_series_subtitle")
        val ACCESSIBILITY_EPISODE_NUMBER_PREFIX = JasperKWordTranslation("accessibility_episode_number_prefix")
        /**
         * The time keys split a spoken time into pieces, midnight, a liaison word, hours, minutes
         * and seconds, plus two schedule keys. They are distinct from TIME_HOURS_ABBREVIATION and
         * its siblings further down, whose text has no accessibility_ prefix.
         */
        val ACCESSIBILITY_MIDNIGHT = JasperKWordTranslation("accessibility_midnight")
        val ACCESSIBILITY_TIME_LIAISON = JasperKWordTranslation("accessibility_time_liaison")
        val ACCESSIBILITY_TIME_HOURS = JasperKWordTranslation("accessibility_time_hours")
        val ACCESSIBILITY_TIME_MINUTES = JasperKWordTranslation("accessibility_time_minutes")
        val ACCESSIBILITY_TIME_SECONDS = JasperKWordTranslation("accessibility_time_seconds")
        val ACCESSIBILITY_SCHEDULE_TIME = JasperKWordTranslation("accessibility_schedule_time")
        val ACCESSIBILITY_SCHEDULE_TIME_HOUR = JasperKWordTranslation("accessibility_schedule_time_hour")
        /**
         * ACCESSIBILITY_MATURITY_FR_PREFIX and MATURITY_FR_PREFIX differ only by the
         * accessibility_ prefix and are therefore two unequal keys; the fr in both is part of the
         * key text, not a locale setting of the object.
         */
        val ACCESSIBILITY_MATURITY_FR_PREFIX = JasperKWordTranslation("accessibility_maturity_fr_prefix")
        /**
         * The two HDR badge keys are selected by constant, one per badge; the HDR settings keys
         * SETTINGS_HDR_ON, SETTINGS_HDR_OFF and SETTINGS_HDR_TITLE further down are separate
         * strings.
         */
        val ACCESSIBILITY_HDR_BADGE_HDR10 = JasperKWordTranslation("accessibility_hdr_badge_hdr10")
        val ACCESSIBILITY_HDR_BADGE_DOLBY_VISION = JasperKWordTranslation("accessibility_hdr_badge_dolby_vision")

        /**
         * The colour picker keys are seven fixed strings, one per colour, with no numeric value
         * attached; the class cannot map a colour to a key, so such a mapping lives outside this
         * type.
         */
        val ACCESSIBILITY_COLOR_PICKER_RED = JasperKWordTranslation("accessibility_color_picker_red")
        val ACCESSIBILITY_COLOR_PICKER_GREEN = JasperKWordTranslation("accessibility_color_picker_green")
        val ACCESSIBILITY_COLOR_PICKER_YELLOW = JasperKWordTranslation("accessibility_color_picker_yellow")
        val ACCESSIBILITY_COLOR_PICKER_BLUE = JasperKWordTranslation("accessibility_color_picker_blue")
        val ACCESSIBILITY_COLOR_PICKER_WHITE = JasperKWordTranslation("accessibility_color_picker_white")
        val ACCESSIBILITY_COLOR_PICKER_BLACK = JasperKWordTranslation("accessibility_color_picker_black")
        val ACCESSIBILITY_COLOR_PICKER_TURQUOISE = JasperKWordTranslation("accessibility_color_picker_turquoise")

        /**
         * ACCESSIBILITY_DISMISS_AD and DISMISS_AD further down differ only by prefix, so they are
         * unequal. The ad container and learn-more keys follow the label and _HINT pattern, and
         * the banner close key stands alone.
         */
        val ACCESSIBILITY_DISMISS_AD = JasperKWordTranslation("accessibility_dismiss_ad")
        val ACCESSIBILITY_AD_CONTAINER = JasperKWordTranslation("accessibility_ad_container")
        val ACCESSIBILITY_AD_CONTAINER_HINT = JasperKWordTranslation("accessibility_ad_container_hint")
        val ACCESSIBILITY_AD_LEARN_MORE = JasperKWordTranslation("accessibility_ad_learn_more")
        val ACCESSIBILITY_AD_LEARN_MORE_HINT = JasperKWordTranslation("accessibility_ad_learn_more_hint")
        val ACCESSIBILITY_CLOSE_BANNER_AD_BUTTON = JasperKWordTranslation("accessibility_close_banner_ad_button")

        /**
         * Here the key does not follow the upper-cased name: ACCESSIBILITY_AD_SKIP_INTRO carries
         * accessibility_skip_intro and ACCESSIBILITY_AD_SKIP_RECAP carries
         * accessibility_skip_recap. The quoted string, not the name, decides which keys these
         * equal, so valueOf("accessibility_skip_intro") equals ACCESSIBILITY_AD_SKIP_INTRO.
         */
        val ACCESSIBILITY_AD_SKIP_INTRO = JasperKWordTranslation("accessibility_skip_intro")
        val ACCESSIBILITY_AD_SKIP_RECAP = JasperKWordTranslation("accessibility_skip_recap")

        /**
         * The TV skip keys pair recap, intro and bumper with _hint_tv variants, and intro also has
         * an _android_tv hint. They carry the accessibility_ prefix, so
         * ACCESSIBILITY_SKIP_INTRO_TV is unequal to SKIP_INTRO_TV further down, whose key is
         * skip_intro_tv.
         */
        val ACCESSIBILITY_SKIP_RECAP_TV = JasperKWordTranslation("accessibility_skip_recap_tv")
        val ACCESSIBILITY_SKIP_RECAP_HINT_TV = JasperKWordTranslation("accessibility_skip_recap_hint_tv")
        val ACCESSIBILITY_SKIP_INTRO_TV = JasperKWordTranslation("accessibility_skip_intro_tv")
        val ACCESSIBILITY_SKIP_INTRO_HINT_TV = JasperKWordTranslation("accessibility_skip_intro_hint_tv")
        val ACCESSIBILITY_SKIP_INTRO_HINT_ANDROID_TV = JasperKWordTranslation("accessibility_skip_intro_hint_android_tv")
        val ACCESSIBILITY_SKIP_BUMPER_TV = JasperKWordTranslation("accessibility_skip_bumper_tv")
        val ACCESSIBILITY_SKIP_BUMPER_HINT_TV = JasperKWordTranslation("accessibility_skip_bumper_hint_tv")
        /**
         * The up-next hint has a _tv key and an _android_tv key; both are fixed strings, and
         * nothing here chooses between them based on the device, since the type holds no platform
         * information.
         */
        val ACCESSIBILITY_UP_NEXT_HINT_TV = JasperKWordTranslation("accessibility_up_next_hint_tv")
        val ACCESSIBILITY_UP_NEXT_HINT_ANDROID_TV = JasperKWordTranslation("accessibility_up_next_hint_android_tv")

        /**
         * The watch next keys give back-to-video, exit and play buttons each a label and a _HINT;
         * the tooltip keys TOOLTIP_WATCH_NEXT_BACK_TO_VIDEO_BUTTON, TOOLTIP_WATCH_NEXT_EXIT_BUTTON
         * and TOOLTIP_WATCH_NEXT_PLAY_BUTTON later on are a third set of strings for the same
         * three buttons.
         */
        val ACCESSIBILITY_WATCH_NEXT_ANNOUNCEMENT = JasperKWordTranslation("accessibility_watch_next_announcement")
        val ACCESSIBILITY_WATCH_NEXT_BACK_TO_VIDEO_BUTTON = JasperKWordTranslation("accessibility_watch_next_back_to_video_button")
        val ACCESSIBILITY_WATCH_NEXT_BACK_TO_VIDEO_BUTTON_HINT = JasperKWordTranslation("accessibility_watch_next_back_to_video_button_hint")
        val ACCESSIBILITY_WATCH_NEXT_EXIT_BUTTON = JasperKWordTranslation("accessibility_watch_next_exit_button")
        val ACCESSIBILITY_WATCH_NEXT_EXIT_BUTTON_HINT = JasperKWordTranslation("accessibility_watch_next_exit_button_hint")
        val ACCESSIBILITY_WATCH_NEXT_PLAY_BUTTON = JasperKWordTranslation("accessibility_watch_next_play_button")
        val ACCESSIBILITY_WATCH_NEXT_PLAY_BUTTON_HINT = JasperKWordTranslation("accessibility_watch_next_play_button_hint")
        /**
         * ACCESSIBILITY_MINIMIZED_PLAYER_BACK_TO_VIDEO has no overlay_ infix and is unequal to
         * MINIMIZED_PLAYER_OVERLAY_BACK_TO_VIDEO, whose key is
         * minimized_player_overlay_back_to_video.
         */
        val ACCESSIBILITY_MINIMIZED_PLAYER_BACK_TO_VIDEO = JasperKWordTranslation("accessibility_minimized_player_back_to_video")
        val ACCESSIBILITY_MINIMIZED_PLAYER_BACK_TO_VIDEO_HINT = JasperKWordTranslation("accessibility_minimized_player_back_to_video_hint")

        /**
         * From here the keys drop the accessibility_ prefix. AD_SKIP_BREAK_BUTTON and
         * AD_SKIP_BREAK_BUTTON_0, like AD_REMAINING_TIME and AD_REMAINING_TIME_1, are pairs whose
         * only difference is a numeric suffix inside the key text.
         */
        val AD_SKIP_BREAK_BUTTON = JasperKWordTranslation("ad_skip_break_button")
        val AD_SKIP_BREAK_BUTTON_0 = JasperKWordTranslation("ad_skip_break_button_0")
        val AD_LEARN_MORE = JasperKWordTranslation("ad_learn_more")
        val AD_REMAINING_TIME = JasperKWordTranslation("ad_remaining_time")
        val AD_REMAINING_TIME_1 = JasperKWordTranslation("ad_remaining_time_1")
        /**
         * AD_COUNT_LABEL and AD_COUNT_CASTING_LABEL are two keys; choosing the casting variant is
         * done by picking the constant, since the object stores no mode.
         */
        val AD_COUNT_LABEL = JasperKWordTranslation("ad_count_label")
        val AD_COUNT_CASTING_LABEL = JasperKWordTranslation("ad_count_casting_label")
        val AD_IS_PLAYING_LABEL = JasperKWordTranslation("ad_is_playing_label")
        /**
         * ADVANCED_SETTINGS_TITLE is unequal to SETTINGS_ADVANCED_SETTINGS_TAB_BUTTON_LABEL
         * further down; the words overlap but the strings differ from their first character on.
         */
        val ADVANCED_SETTINGS_TITLE = JasperKWordTranslation("advanced_settings_title")
        val AIRPLAY_NOW_PLAYING_DEVICE_NAME = JasperKWordTranslation("airplay_now_playing_device_name")

        val AIRPLAY_NOT_SUPPORTED = JasperKWordTranslation("airplay_not_supported")
        val AIRPLAY_NOT_SUPPORTED_TOAST = JasperKWordTranslation("airplay_not_supported_toast")

        val BRAND_CONFIGURATION_CONNECTION_INTERRUPTION_ERROR_MESSAGE = JasperKWordTranslation("brand_configuration_connection_interruption_error_message")
        val BRAND_CONFIGURATION_SSL_ERROR_MESSAGE = JasperKWordTranslation("brand_configuration_ssl_error_message")
        val BRAND_CONFIGURATION_TIMEOUT_ERROR_MESSAGE = JasperKWordTranslation("brand_configuration_timeout_error_message")

        @JvmField val BRAND_CONFIGURATION_UNKNOWN_ERROR_MESSAGE = JasperKWordTranslation("brand_configuration_unknown_error_message")
        @JvmField val CAPTIONS_STYLER_BUTTON = JasperKWordTranslation("captions_styler_button")
        @JvmField val captionsStylerListName = JasperKWordTranslation("captions_styler_list_name")
        @JvmField val captionsStylerPreviewLabel = JasperKWordTranslation("captions_styler_preview_label")
        @JvmField val CAPTIONS_STYLER_SIZE_LARGE = JasperKWordTranslation("captions_styler_size_large")
        @JvmField val captionsStylerSizeMedium = JasperKWordTranslation("captions_styler_size_medium")
        @JvmField val captionsStylerSizeSmall = JasperKWordTranslation("captions_styler_size_small")
        @JvmField val captionsStylerSizeTitle = JasperKWordTranslation("captions_styler_size_title")
        @JvmField val captionsStylerSizeXl = JasperKWordTranslation("captions_styler_size_xl")
        @JvmField val captionsStylerSizeXs = JasperKWordTranslation("captions_styler_size_xs")
        @JvmField val captionsStylerStyleBox = JasperKWordTranslation("captions_styler_style_box")
        @JvmField val captionsStylerStyleOutline = JasperKWordTranslation("captions_styler_style_outline")
        @JvmField val captionsStylerStyleShadow = JasperKWordTranslation("captions_styler_style_shadow")
        @JvmField val captionsStylerStyleTitle = JasperKWordTranslation("captions_styler_style_title")
        /**
         * The three casting keys here and CASTING_TO, CASTING_ADS_MESSAGE and
         * CASTING_END_PLAYBACK_MESSAGE further down wrap identical strings in pairs. Java sees
         * only this camelCase set as static fields, for example JasperKWordTranslation.castingTo;
         * Kotlin code may use either name and gets equal keys.
         */
        @JvmField val castingAdsMessage = JasperKWordTranslation("casting_ads_message")
        @JvmField val castingEndPlaybackMessage = JasperKWordTranslation("casting_end_playback_message")
        @JvmField val castingTo = JasperKWordTranslation("casting_to")
        /**
         * All ten closed captions styling keys in this camelCase run reappear under
         * CLOSED_CAPTIONS_STYLING_* names further down. A when branch written against
         * CLOSED_CAPTIONS_STYLING_FONT_TITLE also matches closedCaptionsStylingFontTitle, because
         * when compares with equals and both hold closed_captions_styling_font_title.
         */
        @JvmField val closedCaptionsStylingBackgroundColorTitle = JasperKWordTranslation("closed_captions_styling_background_color_title")
        @JvmField val closedCaptionsStylingBackgroundOpacityTitle = JasperKWordTranslation("closed_captions_styling_background_opacity_title")
        @JvmField val closedCaptionsStylingFontColorTitle = JasperKWordTranslation("closed_captions_styling_font_color_title")
        @JvmField val closedCaptionsStylingFontEdgeTitle = JasperKWordTranslation("closed_captions_styling_font_edge_title")
        @JvmField val closedCaptionsStylingFontOpacityTitle = JasperKWordTranslation("closed_captions_styling_font_opacity_title")
        @JvmField val closedCaptionsStylingFontSizeTitle = JasperKWordTranslation("closed_captions_styling_font_size_title")
        @JvmField val closedCaptionsStylingFontTitle = JasperKWordTranslation("closed_captions_styling_font_title")
        @JvmField val closedCaptionsStylingLongPreviewText = JasperKWordTranslation("closed_captions_styling_long_preview_text")
        @JvmField val closedCaptionsStylingShortPreviewText = JasperKWordTranslation("closed_captions_styling_short_preview_text")
        @JvmField val closedCaptionsStylingTitle = JasperKWordTranslation("closed_captions_styling_title")
        @JvmField val confirmationPopupBaseAccept = JasperKWordTranslation("confirmation_popup_base_accept")
        @JvmField val confirmationPopupBaseDecline = JasperKWordTranslation("confirmation_popup_base_decline")
        @JvmField val confirmationPopupBaseDescription = JasperKWordTranslation("confirmation_popup_base_description")
        @JvmField val confirmationPopupBaseTitle = JasperKWordTranslation("confirmation_popup_base_title")
        @JvmField val confirmationPopupWifiOnlyAccept = JasperKWordTranslation("confirmation_popup_wifi_only_accept")
        @JvmField val confirmationPopupWifiOnlyDecline = JasperKWordTranslation("confirmation_popup_wifi_only_decline")
        @JvmField val confirmationPopupWifiOnlyDescription = JasperKWordTranslation("confirmation_popup_wifi_only_description")
        @JvmField val confirmationPopupWifiOnlyTitle = JasperKWordTranslation("confirmation_popup_wifi_only_title")
        /**
         * connectionLostErrorMessage and contentUnavailableErrorMessageTitle have twins
         * CONNECTION_LOST_ERROR_MESSAGE and CONTENT_UNAVAILABLE_ERROR_MESSAGE_TITLE further down;
         * a HashMap keyed by either name of a pair stores one entry.
         */
        @JvmField val connectionLostErrorMessage = JasperKWordTranslation("connection_lost_error_message")
        /**
         * The four content metadata keys are all repeated further down in UPPER_SNAKE.
         * contentMetadataSeriesSubtitle and contentMetadataSeriesSubtitleWithHyphenSeparator are
         * not a pair, though: the second key is longer, so the two are unequal.
         */
        @JvmField val contentMetadataContentTitleCustomMetadataOverride = JasperKWordTranslation("content_metadata_content_title_custom_metadata_override")
        @JvmField val contentMetadataSeriesSubtitle = JasperKWordTranslation("content_metadata_series_subtitle")
        @JvmField val contentMetadataSeriesSubtitleWithHyphenSeparator = JasperKWordTranslation("content_metadata_series_subtitle_with_hyphen_separator")
        @JvmField val contentMetadataTitle = JasperKWordTranslation("content_metadata_title")
        /**
         * contentSwitcherSeasonPrefix equals CONTENT_SWITCHER_SEASON_PREFIX further down but not
         * EPISODE_SELECTOR_SEASON_PREFIX at the end of the companion, whose key is
         * episode_selector_season_prefix.
         */
        @JvmField val contentSwitcherSeasonPrefix = JasperKWordTranslation("content_switcher_season_prefix")
        @JvmField val contentUnavailableErrorMessageTitle = JasperKWordTranslation("content_unavailable_error_message_title")
        @JvmField val debugOverlayAdEventLabel = JasperKWordTranslation("debug_overlay_ad_event_label")
        @JvmField val debugOverlayBannerAdError = JasperKWordTranslation("debug_overlay_banner_ad_error")
        @JvmField val debugOverlayBannerAdRequested = JasperKWordTranslation("debug_overlay_banner_ad_requested")
        @JvmField val debugOverlayBannerAdUnit = JasperKWordTranslation("debug_overlay_banner_ad_unit")
        @JvmField val debugOverlayBannerAdUnitCustomParams = JasperKWordTranslation("debug_overlay_banner_ad_unit_custom_params")
        @JvmField val debugOverlayBannerAdUnitSize = JasperKWordTranslation("debug_overlay_banner_ad_unit_size")
        @JvmField val debugOverlayBannerSsaiAdError = JasperKWordTranslation("debug_overlay_banner_ssai_ad_error")
        @JvmField val debugOverlayBrowserError = JasperKWordTranslation("debug_overlay_browser_error")
        @JvmField val debugOverlayButtonLabel = JasperKWordTranslation("debug_overlay_button_label")
        @JvmField val debugOverlayCloseLabel = JasperKWordTranslation("debug_overlay_close_label")
        @JvmField val debugOverlayConfigurationExplorerLabel = JasperKWordTranslation("debug_overlay_configuration_explorer_label")
        @JvmField val debugOverlayConfigurationLabel = JasperKWordTranslation("debug_overlay_configuration_label")
        @JvmField val debugOverlayConfigurationOverrideLabel = JasperKWordTranslation("debug_overlay_configuration_override_label")
        @JvmField val debugOverlayCopiedLabel = JasperKWordTranslation("debug_overlay_copied_label")
        @JvmField val debugOverlayCopyLabel = JasperKWordTranslation("debug_overlay_copy_label")
        @JvmField val debugOverlayCopyLogsLabel = JasperKWordTranslation("debug_overlay_copy_logs_label")
        @JvmField val debugOverlayDebugModeDisabled = JasperKWordTranslation("debug_overlay_debug_mode_disabled")
        @JvmField val debugOverlayDebugModeEnabled = JasperKWordTranslation("debug_overlay_debug_mode_enabled")
        @JvmField val debugOverlayDebugModeLabel = JasperKWordTranslation("debug_overlay_debug_mode_label")
        @JvmField val debugOverlayDeviceModel = JasperKWordTranslation("debug_overlay_device_model")
        @JvmField val DEBUG_OVERLAY_ERROR_STACK_TRACE = JasperKWordTranslation("debug_overlay_error_stack_trace")
        @JvmField val DEBUG_OVERLAY_INSTANCE_SNAPSHOT_COPIED_LABEL = JasperKWordTranslation("debug_overlay_instance_snapshot_copied_label")
        @JvmField val DEBUG_OVERLAY_INSTANCE_SNAPSHOT_LABEL = JasperKWordTranslation("debug_overlay_instance_snapshot_label")
        @JvmField val DEBUG_OVERLAY_INSTANCE_SNAPSHOT_VERSION_LABEL = JasperKWordTranslation("debug_overlay_instance_snapshot_version_label")
        /**
         * The invalidate token keys are a button and a label, two strings; the object carries no
         * token or other data, only the key text.
         */
        @JvmField val DEBUG_OVERLAY_INVALIDATE_TOKEN_BUTTON = JasperKWordTranslation("debug_overlay_invalidate_token_button")
        @JvmField val DEBUG_OVERLAY_INVALIDATE_TOKEN_LABEL = JasperKWordTranslation("debug_overlay_invalidate_token_label")
        /**
         * The logs keys separate a disabled label, a disabled message and a plain logs label, and
         * none of them equals DEBUG_OVERLAY_COPY_LOGS_LABEL, which has its own text.
         */
        @JvmField val DEBUG_OVERLAY_LOGS_DISABLED_LABEL = JasperKWordTranslation("debug_overlay_logs_disabled_label")
        @JvmField val DEBUG_OVERLAY_LOGS_DISABLED_MESSAGE = JasperKWordTranslation("debug_overlay_logs_disabled_message")
        @JvmField val DEBUG_OVERLAY_LOGS_LABEL = JasperKWordTranslation("debug_overlay_logs_label")
        @JvmField val DEBUG_OVERLAY_MANIFEST_URL_LABEL = JasperKWordTranslation("debug_overlay_manifest_url_label")
        @JvmField val DEBUG_OVERLAY_NO_VALUE = JasperKWordTranslation("debug_overlay_no_value")
        @JvmField val DEBUG_OVERLAY_OPEN_LABEL = JasperKWordTranslation("debug_overlay_open_label")
        /**
         * The pause ad keys parallel the banner ad ones, with error, requested, unit, unit custom
         * params and unit size; the video ad keys that follow have only an error key and a unit
         * key.
         */
        @JvmField val DEBUG_OVERLAY_PAUSE_AD_ERROR = JasperKWordTranslation("debug_overlay_pause_ad_error")
        @JvmField val DEBUG_OVERLAY_PAUSE_AD_REQUESTED = JasperKWordTranslation("debug_overlay_pause_ad_requested")
        @JvmField val DEBUG_OVERLAY_PAUSE_AD_UNIT = JasperKWordTranslation("debug_overlay_pause_ad_unit")
        @JvmField val DEBUG_OVERLAY_PAUSE_AD_UNIT_CUSTOM_PARAMS = JasperKWordTranslation("debug_overlay_pause_ad_unit_custom_params")
        @JvmField val DEBUG_OVERLAY_PAUSE_AD_UNIT_SIZE = JasperKWordTranslation("debug_overlay_pause_ad_unit_size")
        @JvmField val DEBUG_OVERLAY_PLAYBACK_METADATA_URL_LABEL = JasperKWordTranslation("debug_overlay_playback_metadata_url_label")
        @JvmField val DEBUG_OVERLAY_REMOTE_INSTRUCTIONS_LABEL = JasperKWordTranslation("debug_overlay_remote_instructions_label")
        @JvmField val DEBUG_OVERLAY_USER_INTERACTIONS_LABEL = JasperKWordTranslation("debug_overlay_user_interactions_label")
        @JvmField val DEBUG_OVERLAY_VERSION_LABEL = JasperKWordTranslation("debug_overlay_version_label")
        @JvmField val DEBUG_OVERLAY_VIDEO_AD_ERROR = JasperKWordTranslation("debug_overlay_video_ad_error")
        @JvmField val DEBUG_OVERLAY_VIDEO_AD_UNIT = JasperKWordTranslation("debug_overlay_video_ad_unit")
        @JvmField val DEBUG_OVERLAY_VIEW_LABEL = JasperKWordTranslation("debug_overlay_view_label")
        /**
         * The watch preferences keys are a not-set key, a set key and a set key with a _dv suffix,
         * three strings, so picking the _dv variant is a choice of constant rather than a flag on
         * the object.
         */
        @JvmField val DEBUG_OVERLAY_WATCH_PREFERENCES_NOT_SET = JasperKWordTranslation("debug_overlay_watch_preferences_not_set")
        @JvmField val DEBUG_OVERLAY_WATCH_PREFERENCES_SET = JasperKWordTranslation("debug_overlay_watch_preferences_set")
        @JvmField val DEBUG_OVERLAY_WATCH_PREFERENCES_SET_DV = JasperKWordTranslation("debug_overlay_watch_preferences_set_dv")
        @JvmField val DESCRIBED_VIDEO_ABBREVIATION = JasperKWordTranslation("described_video_abbreviation")
        /**
         * DISMISS_AD holds dismiss_ad and so is unequal to ACCESSIBILITY_DISMISS_AD, which holds
         * accessibility_dismiss_ad.
         */
        @JvmField val DISMISS_AD = JasperKWordTranslation("dismiss_ad")
        @JvmField val DOWNLOADED_CONTENT_ON_AIRPLAY_MESSAGE = JasperKWordTranslation("downloaded_content_on_airplay_message")
        /**
         * The DRM keys separate a message, its title and a web message; the title is not derived
         * from the message key, both being fixed strings.
         */
        @JvmField val DRM_ERROR_MESSAGE = JasperKWordTranslation("drm_error_message")
        @JvmField val DRM_ERROR_MESSAGE_TITLE = JasperKWordTranslation("drm_error_message_title")
        @JvmField val DRM_WEB_ERROR_MESSAGE = JasperKWordTranslation("drm_web_error_message")
        @JvmField val END_SCREEN_WATCH_NEXT = JasperKWordTranslation("end_screen_watch_next")
        /**
         * The error overlay keys cover a generic message, a retry button, a sign-in button and a
         * title; ERROR_OVERLAY_RETRY_BUTTON is unequal to LOADING_TIMEOUT_WARNING_RETRY_BUTTON
         * further down.
         */
        @JvmField val ERROR_OVERLAY_GENERIC_MESSAGE = JasperKWordTranslation("error_overlay_generic_message")
        @JvmField val ERROR_OVERLAY_RETRY_BUTTON = JasperKWordTranslation("error_overlay_retry_button")
        @JvmField val ERROR_OVERLAY_SIGN_IN_BUTTON = JasperKWordTranslation("error_overlay_sign_in_button")
        @JvmField val ERROR_OVERLAY_TITLE = JasperKWordTranslation("error_overlay_title")
        @JvmField val EXTRA_TRACKS_MENU_TITLE = JasperKWordTranslation("extra_tracks_menu_title")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_AA = JasperKWordTranslation("fallback_display_language_label_aa")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_AB = JasperKWordTranslation("fallback_display_language_label_ab")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_AE = JasperKWordTranslation("fallback_display_language_label_ae")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_AF = JasperKWordTranslation("fallback_display_language_label_af")
        /**
         * In camelCase the two-letter suffix appears as a capitalised pair,
         * fallbackDisplayLanguageLabelAk for fallback_display_language_label_ak, so the key cannot
         * be read off the name by upper-casing; when adding a label, the quoted string must carry
         * the exact lowercase suffix.
         */
        @JvmField val fallbackDisplayLanguageLabelAk = JasperKWordTranslation("fallback_display_language_label_ak")
        @JvmField val fallbackDisplayLanguageLabelAm = JasperKWordTranslation("fallback_display_language_label_am")
        @JvmField val fallbackDisplayLanguageLabelAn = JasperKWordTranslation("fallback_display_language_label_an")
        @JvmField val fallbackDisplayLanguageLabelAr = JasperKWordTranslation("fallback_display_language_label_ar")
        @JvmField val fallbackDisplayLanguageLabelAs = JasperKWordTranslation("fallback_display_language_label_as")
        @JvmField val fallbackDisplayLanguageLabelAv = JasperKWordTranslation("fallback_display_language_label_av")
        @JvmField val fallbackDisplayLanguageLabelAy = JasperKWordTranslation("fallback_display_language_label_ay")
        @JvmField val fallbackDisplayLanguageLabelAz = JasperKWordTranslation("fallback_display_language_label_az")
        @JvmField val fallbackDisplayLanguageLabelBa = JasperKWordTranslation("fallback_display_language_label_ba")
        @JvmField val fallbackDisplayLanguageLabelBe = JasperKWordTranslation("fallback_display_language_label_be")
        @JvmField val fallbackDisplayLanguageLabelBg = JasperKWordTranslation("fallback_display_language_label_bg")
        @JvmField val fallbackDisplayLanguageLabelBh = JasperKWordTranslation("fallback_display_language_label_bh")
        @JvmField val fallbackDisplayLanguageLabelBi = JasperKWordTranslation("fallback_display_language_label_bi")
        @JvmField val fallbackDisplayLanguageLabelBm = JasperKWordTranslation("fallback_display_language_label_bm")
        @JvmField val fallbackDisplayLanguageLabelBn = JasperKWordTranslation("fallback_display_language_label_bn")
        @JvmField val fallbackDisplayLanguageLabelBo = JasperKWordTranslation("fallback_display_language_label_bo")
        @JvmField val fallbackDisplayLanguageLabelBr = JasperKWordTranslation("fallback_display_language_label_br")
        @JvmField val fallbackDisplayLanguageLabelBs = JasperKWordTranslation("fallback_display_language_label_bs")
        @JvmField val fallbackDisplayLanguageLabelCa = JasperKWordTranslation("fallback_display_language_label_ca")
        @JvmField val fallbackDisplayLanguageLabelCe = JasperKWordTranslation("fallback_display_language_label_ce")
        @JvmField val fallbackDisplayLanguageLabelCh = JasperKWordTranslation("fallback_display_language_label_ch")
        @JvmField val fallbackDisplayLanguageLabelCo = JasperKWordTranslation("fallback_display_language_label_co")
        @JvmField val fallbackDisplayLanguageLabelCr = JasperKWordTranslation("fallback_display_language_label_cr")
        @JvmField val fallbackDisplayLanguageLabelCs = JasperKWordTranslation("fallback_display_language_label_cs")
        @JvmField val fallbackDisplayLanguageLabelCu = JasperKWordTranslation("fallback_display_language_label_cu")
        @JvmField val fallbackDisplayLanguageLabelCv = JasperKWordTranslation("fallback_display_language_label_cv")
        @JvmField val fallbackDisplayLanguageLabelCy = JasperKWordTranslation("fallback_display_language_label_cy")
        @JvmField val fallbackDisplayLanguageLabelDa = JasperKWordTranslation("fallback_display_language_label_da")
        @JvmField val fallbackDisplayLanguageLabelDe = JasperKWordTranslation("fallback_display_language_label_de")
        @JvmField val fallbackDisplayLanguageLabelDv = JasperKWordTranslation("fallback_display_language_label_dv")
        @JvmField val fallbackDisplayLanguageLabelDz = JasperKWordTranslation("fallback_display_language_label_dz")
        @JvmField val fallbackDisplayLanguageLabelEe = JasperKWordTranslation("fallback_display_language_label_ee")
        @JvmField val fallbackDisplayLanguageLabelEl = JasperKWordTranslation("fallback_display_language_label_el")
        /**
         * A key here is only a string; the class performs no locale lookup of its own, so
         * fallbackDisplayLanguageLabelEn is simply the key ending in _en, and it is unequal to
         * LANGUAGES_ENGLISH_LABEL further down.
         */
        @JvmField val fallbackDisplayLanguageLabelEn = JasperKWordTranslation("fallback_display_language_label_en")
        @JvmField val fallbackDisplayLanguageLabelEo = JasperKWordTranslation("fallback_display_language_label_eo")
        @JvmField val fallbackDisplayLanguageLabelEs = JasperKWordTranslation("fallback_display_language_label_es")
        @JvmField val fallbackDisplayLanguageLabelEt = JasperKWordTranslation("fallback_display_language_label_et")
        @JvmField val fallbackDisplayLanguageLabelEu = JasperKWordTranslation("fallback_display_language_label_eu")
        @JvmField val fallbackDisplayLanguageLabelFa = JasperKWordTranslation("fallback_display_language_label_fa")
        @JvmField val fallbackDisplayLanguageLabelFf = JasperKWordTranslation("fallback_display_language_label_ff")
        @JvmField val fallbackDisplayLanguageLabelFi = JasperKWordTranslation("fallback_display_language_label_fi")
        @JvmField val fallbackDisplayLanguageLabelFj = JasperKWordTranslation("fallback_display_language_label_fj")
        @JvmField val fallbackDisplayLanguageLabelFo = JasperKWordTranslation("fallback_display_language_label_fo")
        @JvmField val fallbackDisplayLanguageLabelFr = JasperKWordTranslation("fallback_display_language_label_fr")
        @JvmField val fallbackDisplayLanguageLabelFy = JasperKWordTranslation("fallback_display_language_label_fy")
        @JvmField val fallbackDisplayLanguageLabelGa = JasperKWordTranslation("fallback_display_language_label_ga")
        @JvmField val fallbackDisplayLanguageLabelGd = JasperKWordTranslation("fallback_display_language_label_gd")
        @JvmField val fallbackDisplayLanguageLabelGl = JasperKWordTranslation("fallback_display_language_label_gl")
        @JvmField val fallbackDisplayLanguageLabelGn = JasperKWordTranslation("fallback_display_language_label_gn")
        @JvmField val fallbackDisplayLanguageLabelGu = JasperKWordTranslation("fallback_display_language_label_gu")
        @JvmField val fallbackDisplayLanguageLabelGv = JasperKWordTranslation("fallback_display_language_label_gv")
        @JvmField val fallbackDisplayLanguageLabelHa = JasperKWordTranslation("fallback_display_language_label_ha")
        @JvmField val fallbackDisplayLanguageLabelHe = JasperKWordTranslation("fallback_display_language_label_he")
        @JvmField val fallbackDisplayLanguageLabelHi = JasperKWordTranslation("fallback_display_language_label_hi")
        @JvmField val fallbackDisplayLanguageLabelHo = JasperKWordTranslation("fallback_display_language_label_ho")
        @JvmField val fallbackDisplayLanguageLabelHr = JasperKWordTranslation("fallback_display_language_label_hr")
        @JvmField val fallbackDisplayLanguageLabelHt = JasperKWordTranslation("fallback_display_language_label_ht")
        @JvmField val fallbackDisplayLanguageLabelHu = JasperKWordTranslation("fallback_display_language_label_hu")
        @JvmField val fallbackDisplayLanguageLabelHy = JasperKWordTranslation("fallback_display_language_label_hy")
        @JvmField val fallbackDisplayLanguageLabelHz = JasperKWordTranslation("fallback_display_language_label_hz")
        @JvmField val fallbackDisplayLanguageLabelIa = JasperKWordTranslation("fallback_display_language_label_ia")
        @JvmField val fallbackDisplayLanguageLabelId = JasperKWordTranslation("fallback_display_language_label_id")
        @JvmField val fallbackDisplayLanguageLabelIe = JasperKWordTranslation("fallback_display_language_label_ie")
        @JvmField val fallbackDisplayLanguageLabelIg = JasperKWordTranslation("fallback_display_language_label_ig")
        @JvmField val fallbackDisplayLanguageLabelIi = JasperKWordTranslation("fallback_display_language_label_ii")
        @JvmField val fallbackDisplayLanguageLabelIk = JasperKWordTranslation("fallback_display_language_label_ik")
        @JvmField val fallbackDisplayLanguageLabelIo = JasperKWordTranslation("fallback_display_language_label_io")
        @JvmField val fallbackDisplayLanguageLabelIs = JasperKWordTranslation("fallback_display_language_label_is")
        @JvmField val fallbackDisplayLanguageLabelIt = JasperKWordTranslation("fallback_display_language_label_it")
        @JvmField val fallbackDisplayLanguageLabelIu = JasperKWordTranslation("fallback_display_language_label_iu")
        @JvmField val fallbackDisplayLanguageLabelJa = JasperKWordTranslation("fallback_display_language_label_ja")
        @JvmField val fallbackDisplayLanguageLabelJv = JasperKWordTranslation("fallback_display_language_label_jv")
        @JvmField val fallbackDisplayLanguageLabelKa = JasperKWordTranslation("fallback_display_language_label_ka")
        @JvmField val fallbackDisplayLanguageLabelKg = JasperKWordTranslation("fallback_display_language_label_kg")
        @JvmField val fallbackDisplayLanguageLabelKi = JasperKWordTranslation("fallback_display_language_label_ki")
        @JvmField val fallbackDisplayLanguageLabelKj = JasperKWordTranslation("fallback_display_language_label_kj")
        @JvmField val fallbackDisplayLanguageLabelKk = JasperKWordTranslation("fallback_display_language_label_kk")
        @JvmField val fallbackDisplayLanguageLabelKl = JasperKWordTranslation("fallback_display_language_label_kl")
        @JvmField val fallbackDisplayLanguageLabelKm = JasperKWordTranslation("fallback_display_language_label_km")
        @JvmField val fallbackDisplayLanguageLabelKn = JasperKWordTranslation("fallback_display_language_label_kn")
        @JvmField val fallbackDisplayLanguageLabelKo = JasperKWordTranslation("fallback_display_language_label_ko")
        @JvmField val fallbackDisplayLanguageLabelKr = JasperKWordTranslation("fallback_display_language_label_kr")
        @JvmField val fallbackDisplayLanguageLabelKs = JasperKWordTranslation("fallback_display_language_label_ks")
        @JvmField val fallbackDisplayLanguageLabelKu = JasperKWordTranslation("fallback_display_language_label_ku")
        @JvmField val fallbackDisplayLanguageLabelKv = JasperKWordTranslation("fallback_display_language_label_kv")
        @JvmField val fallbackDisplayLanguageLabelKw = JasperKWordTranslation("fallback_display_language_label_kw")
        @JvmField val fallbackDisplayLanguageLabelKy = JasperKWordTranslation("fallback_display_language_label_ky")
        @JvmField val fallbackDisplayLanguageLabelLa = JasperKWordTranslation("fallback_display_language_label_la")
        @JvmField val fallbackDisplayLanguageLabelLb = JasperKWordTranslation("fallback_display_language_label_lb")
        @JvmField val fallbackDisplayLanguageLabelLg = JasperKWordTranslation("fallback_display_language_label_lg")
        @JvmField val fallbackDisplayLanguageLabelLi = JasperKWordTranslation("fallback_display_language_label_li")
        @JvmField val fallbackDisplayLanguageLabelLn = JasperKWordTranslation("fallback_display_language_label_ln")
        @JvmField val fallbackDisplayLanguageLabelLo = JasperKWordTranslation("fallback_display_language_label_lo")
        @JvmField val fallbackDisplayLanguageLabelLt = JasperKWordTranslation("fallback_display_language_label_lt")
        @JvmField val fallbackDisplayLanguageLabelLu = JasperKWordTranslation("fallback_display_language_label_lu")
        @JvmField val fallbackDisplayLanguageLabelLv = JasperKWordTranslation("fallback_display_language_label_lv")
        @JvmField val fallbackDisplayLanguageLabelMg = JasperKWordTranslation("fallback_display_language_label_mg")
        @JvmField val fallbackDisplayLanguageLabelMh = JasperKWordTranslation("fallback_display_language_label_mh")
        @JvmField val fallbackDisplayLanguageLabelMi = JasperKWordTranslation("fallback_display_language_label_mi")
        @JvmField val fallbackDisplayLanguageLabelMk = JasperKWordTranslation("fallback_display_language_label_mk")
        @JvmField val fallbackDisplayLanguageLabelMl = JasperKWordTranslation("fallback_display_language_label_ml")
        @JvmField val fallbackDisplayLanguageLabelMn = JasperKWordTranslation("fallback_display_language_label_mn")
        @JvmField val fallbackDisplayLanguageLabelMr = JasperKWordTranslation("fallback_display_language_label_mr")
        @JvmField val fallbackDisplayLanguageLabelMs = JasperKWordTranslation("fallback_display_language_label_ms")
        @JvmField val fallbackDisplayLanguageLabelMt = JasperKWordTranslation("fallback_display_language_label_mt")

        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_MY = JasperKWordTranslation("fallback_display_language_label_my")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_NA = JasperKWordTranslation("fallback_display_language_label_na")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_NB = JasperKWordTranslation("fallback_display_language_label_nb")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_ND = JasperKWordTranslation("fallback_display_language_label_nd")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_NE = JasperKWordTranslation("fallback_display_language_label_ne")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_NG = JasperKWordTranslation("fallback_display_language_label_ng")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_NL = JasperKWordTranslation("fallback_display_language_label_nl")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_NN = JasperKWordTranslation("fallback_display_language_label_nn")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_NO = JasperKWordTranslation("fallback_display_language_label_no")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_NR = JasperKWordTranslation("fallback_display_language_label_nr")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_NV = JasperKWordTranslation("fallback_display_language_label_nv")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_NY = JasperKWordTranslation("fallback_display_language_label_ny")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_OC = JasperKWordTranslation("fallback_display_language_label_oc")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_OJ = JasperKWordTranslation("fallback_display_language_label_oj")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_OM = JasperKWordTranslation("fallback_display_language_label_om")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_OR = JasperKWordTranslation("fallback_display_language_label_or")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_OS = JasperKWordTranslation("fallback_display_language_label_os")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_PA = JasperKWordTranslation("fallback_display_language_label_pa")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_PI = JasperKWordTranslation("fallback_display_language_label_pi")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_PL = JasperKWordTranslation("fallback_display_language_label_pl")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_PS = JasperKWordTranslation("fallback_display_language_label_ps")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_PT = JasperKWordTranslation("fallback_display_language_label_pt")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_QU = JasperKWordTranslation("fallback_display_language_label_qu")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_RM = JasperKWordTranslation("fallback_display_language_label_rm")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_RN = JasperKWordTranslation("fallback_display_language_label_rn")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_RO = JasperKWordTranslation("fallback_display_language_label_ro")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_RU = JasperKWordTranslation("fallback_display_language_label_ru")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_RW = JasperKWordTranslation("fallback_display_language_label_rw")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SA = JasperKWordTranslation("fallback_display_language_label_sa")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SC = JasperKWordTranslation("fallback_display_language_label_sc")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SD = JasperKWordTranslation("fallback_display_language_label_sd")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SE = JasperKWordTranslation("fallback_display_language_label_se")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SG = JasperKWordTranslation("fallback_display_language_label_sg")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SI = JasperKWordTranslation("fallback_display_language_label_si")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SK = JasperKWordTranslation("fallback_display_language_label_sk")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SL = JasperKWordTranslation("fallback_display_language_label_sl")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SM = JasperKWordTranslation("fallback_display_language_label_sm")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SN = JasperKWordTranslation("fallback_display_language_label_sn")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SO = JasperKWordTranslation("fallback_display_language_label_so")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SQ = JasperKWordTranslation("fallback_display_language_label_sq")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SR = JasperKWordTranslation("fallback_display_language_label_sr")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SS = JasperKWordTranslation("fallback_display_language_label_ss")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_ST = JasperKWordTranslation("fallback_display_language_label_st")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SU = JasperKWordTranslation("fallback_display_language_label_su")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SV = JasperKWordTranslation("fallback_display_language_label_sv")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SW = JasperKWordTranslation("fallback_display_language_label_sw")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TA = JasperKWordTranslation("fallback_display_language_label_ta")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TE = JasperKWordTranslation("fallback_display_language_label_te")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TG = JasperKWordTranslation("fallback_display_language_label_tg")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TH = JasperKWordTranslation("fallback_display_language_label_th")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TI = JasperKWordTranslation("fallback_display_language_label_ti")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TK = JasperKWordTranslation("fallback_display_language_label_tk")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TL = JasperKWordTranslation("fallback_display_language_label_tl")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TN = JasperKWordTranslation("fallback_display_language_label_tn")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TO = JasperKWordTranslation("fallback_display_language_label_to")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TR = JasperKWordTranslation("fallback_display_language_label_tr")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TS = JasperKWordTranslation("fallback_display_language_label_ts")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TT = JasperKWordTranslation("fallback_display_language_label_tt")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TW = JasperKWordTranslation("fallback_display_language_label_tw")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TY = JasperKWordTranslation("fallback_display_language_label_ty")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_UG = JasperKWordTranslation("fallback_display_language_label_ug")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_UK = JasperKWordTranslation("fallback_display_language_label_uk")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_UR = JasperKWordTranslation("fallback_display_language_label_ur")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_UZ = JasperKWordTranslation("fallback_display_language_label_uz")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_VE = JasperKWordTranslation("fallback_display_language_label_ve")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_VI = JasperKWordTranslation("fallback_display_language_label_vi")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_VO = JasperKWordTranslation("fallback_display_language_label_vo")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_WA = JasperKWordTranslation("fallback_display_language_label_wa")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_WO = JasperKWordTranslation("fallback_display_language_label_wo")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_XH = JasperKWordTranslation("fallback_display_language_label_xh")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_YI = JasperKWordTranslation("fallback_display_language_label_yi")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_YO = JasperKWordTranslation("fallback_display_language_label_yo")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_ZA = JasperKWordTranslation("fallback_display_language_label_za")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_ZH = JasperKWordTranslation("fallback_display_language_label_zh")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_ZU = JasperKWordTranslation("fallback_display_language_label_zu")
        /**
         * The go-to-live and info overlay keys are titles; the info overlay keys differ from
         * INFO_PANEL_TITLE just below and from ACCESSIBILITY_TV_INFO_PANEL_LABEL, so each is
         * looked up under its own string.
         */
        @JvmField val GO_TO_LIVE_TITLE = JasperKWordTranslation("go_to_live_title")
        @JvmField val INFO_OVERLAY_DESCRIPTION_TITLE = JasperKWordTranslation("info_overlay_description_title")
        @JvmField val INFO_OVERLAY_RATINGS_TITLE = JasperKWordTranslation("info_overlay_ratings_title")
        @JvmField val INFO_OVERLAY_RELEASE_DATE_TITLE = JasperKWordTranslation("info_overlay_release_date_title")
        @JvmField val INFO_PANEL_TITLE = JasperKWordTranslation("info_panel_title")
        /**
         * The language panel keys give audio and closed captions each a title, a TV button tooltip
         * and a TV title, with LANGUAGE_PANEL_TITLE for the panel as a whole; _tv variants are
         * separate strings, never derived from the plain ones.
         */
        @JvmField val LANGUAGE_PANEL_AUDIO_TITLE = JasperKWordTranslation("language_panel_audio_title")
        @JvmField val LANGUAGE_PANEL_AUDIO_TV_BUTTON_TOOLTIP = JasperKWordTranslation("language_panel_audio_tv_button_tooltip")
        @JvmField val LANGUAGE_PANEL_AUDIO_TV_TITLE = JasperKWordTranslation("language_panel_audio_tv_title")
        @JvmField val LANGUAGE_PANEL_CLOSED_CAPTIONS_TITLE = JasperKWordTranslation("language_panel_closed_captions_title")
        @JvmField val LANGUAGE_PANEL_CLOSED_CAPTIONS_TV_BUTTON_TOOLTIP = JasperKWordTranslation("language_panel_closed_captions_tv_button_tooltip")
        @JvmField val LANGUAGE_PANEL_CLOSED_CAPTIONS_TV_TITLE = JasperKWordTranslation("language_panel_closed_captions_tv_title")
        @JvmField val LANGUAGE_PANEL_TITLE = JasperKWordTranslation("language_panel_title")
        /**
         * The LANGUAGES_ keys without accessibility_ mirror the accessibility language keys near
         * the top but add _tv variants for described video and original language, each with and
         * without surround sound, so described video alone has four strings here.
         */
        @JvmField val LANGUAGES_CAPTIONS_OFF = JasperKWordTranslation("languages_captions_off")
        @JvmField val LANGUAGES_CAPTIONS_UNDEFINED = JasperKWordTranslation("languages_captions_undefined")
        @JvmField val LANGUAGES_CLOSED_CAPTIONS_STYLING = JasperKWordTranslation("languages_closed_captions_styling")
        @JvmField val LANGUAGES_DESCRIBED_VIDEO = JasperKWordTranslation("languages_described_video")
        @JvmField val LANGUAGES_DESCRIBED_VIDEO_SURROUND_SOUND = JasperKWordTranslation("languages_described_video_surround_sound")
        @JvmField val LANGUAGES_DESCRIBED_VIDEO_SURROUND_SOUND_TV = JasperKWordTranslation("languages_described_video_surround_sound_tv")
        @JvmField val LANGUAGES_DESCRIBED_VIDEO_TV = JasperKWordTranslation("languages_described_video_tv")
        /**
         * LANGUAGES_ENGLISH_LABEL and LANGUAGES_FRENCH_LABEL are fixed keys; they are unequal to
         * the fallback labels ending in _en and _fr, and LANGUAGES_UNDEFINED_LABEL is distinct
         * from LANGUAGES_CAPTIONS_UNDEFINED.
         */
        @JvmField val LANGUAGES_ENGLISH_LABEL = JasperKWordTranslation("languages_english_label")
        @JvmField val LANGUAGES_FRENCH_LABEL = JasperKWordTranslation("languages_french_label")
        @JvmField val LANGUAGES_ORIGINAL_LANGUAGE = JasperKWordTranslation("languages_original_language")
        @JvmField val LANGUAGES_ORIGINAL_LANGUAGE_SURROUND_SOUND = JasperKWordTranslation("languages_original_language_surround_sound")
        @JvmField val LANGUAGES_ORIGINAL_LANGUAGE_SURROUND_SOUND_TV = JasperKWordTranslation("languages_original_language_surround_sound_tv")
        @JvmField val LANGUAGES_ORIGINAL_LANGUAGE_TV = JasperKWordTranslation("languages_original_language_tv")
        @JvmField val LANGUAGES_SURROUND_SOUND = JasperKWordTranslation("languages_surround_sound")
        @JvmField val LANGUAGES_UNDEFINED_LABEL = JasperKWordTranslation("languages_undefined_label")
        @JvmField val LIVE_CONTENT_METADATA_TITLE = JasperKWordTranslation("live_content_metadata_title")
        /**
         * These keys use the live_content_switcher_ stem, while the keys declared at the end of
         * the companion use live_channel_switcher_; LIVE_CONTENT_SWITCHER_NOW_PLAYING and
         * LIVE_CHANNEL_SWITCHER_NOW_PLAYING are therefore two unequal keys.
         */
        @JvmField val LIVE_CONTENT_SWITCHER_LOCKED_CONTENT = JasperKWordTranslation("live_content_switcher_locked_content")
        @JvmField val LIVE_CONTENT_SWITCHER_LOCKED_CONTENT_ACCESSIBILITY_LABEL = JasperKWordTranslation("live_content_switcher_locked_content_accessibility_label")
        @JvmField val LIVE_CONTENT_SWITCHER_LOCKED_CONTENT_ACCESSIBILITY_LABEL_HINT = JasperKWordTranslation("live_content_switcher_locked_content_accessibility_label_hint")
        @JvmField val LIVE_CONTENT_SWITCHER_NOW_PLAYING = JasperKWordTranslation("live_content_switcher_now_playing")
        @JvmField val LIVE_CONTENT_SWITCHER_ON_AIR_NOW = JasperKWordTranslation("live_content_switcher_on_air_now")
        @JvmField val LIVE_INDICATOR_TITLE = JasperKWordTranslation("live_indicator_title")
        @JvmField val LIVE_STREAM_WEB_ERROR_MESSAGE = JasperKWordTranslation("live_stream_web_error_message")
        /**
         * The loading timeout keys are a retry button and a title; neither equals
         * ERROR_OVERLAY_RETRY_BUTTON, even though both retry keys end in _retry_button.
         */
        @JvmField val LOADING_TIMEOUT_WARNING_RETRY_BUTTON = JasperKWordTranslation("loading_timeout_warning_retry_button")
        @JvmField val LOADING_TIMEOUT_WARNING_TITLE = JasperKWordTranslation("loading_timeout_warning_title")
        /**
         * The ten manifest error keys name one message each, authentication through unauthorized
         * channel; choosing among them by error kind happens outside this class, which holds no
         * mapping from an error to a key.
         */
        @JvmField val MANIFEST_ERROR_AUTHENTICATION_MESSAGE = JasperKWordTranslation("manifest_error_authentication_message")
        @JvmField val MANIFEST_ERROR_AUTHORIZATION_MESSAGE = JasperKWordTranslation("manifest_error_authorization_message")
        @JvmField val MANIFEST_ERROR_BLACKOUT_MESSAGE = JasperKWordTranslation("manifest_error_blackout_message")
        @JvmField val MANIFEST_ERROR_CONCURRENCY_MESSAGE = JasperKWordTranslation("manifest_error_concurrency_message")
        @JvmField val MANIFEST_ERROR_GEOLOCATION_MESSAGE = JasperKWordTranslation("manifest_error_geolocation_message")
        @JvmField val MANIFEST_ERROR_INTERNAL_SERVER_MESSAGE = JasperKWordTranslation("manifest_error_internal_server_message")
        @JvmField val MANIFEST_ERROR_NOT_FOUND_MESSAGE = JasperKWordTranslation("manifest_error_not_found_message")
        @JvmField val MANIFEST_ERROR_PARENTAL_CONTROL_MESSAGE = JasperKWordTranslation("manifest_error_parental_control_message")
        @JvmField val MANIFEST_ERROR_RESTRICTED_PROXY_MESSAGE = JasperKWordTranslation("manifest_error_restricted_proxy_message")
        @JvmField val MANIFEST_ERROR_UNAUTHORIZED_CHANNEL_MESSAGE = JasperKWordTranslation("manifest_error_unauthorized_channel_message")
        /**
         * MATURITY_FR_PREFIX holds maturity_fr_prefix and is unequal to
         * ACCESSIBILITY_MATURITY_FR_PREFIX near the top.
         */
        @JvmField val MATURITY_FR_PREFIX = JasperKWordTranslation("maturity_fr_prefix")
        /**
         * The minimized player overlay labels separate NEXT_EPISODE_BUTTON from
         * NEXT_EPISODE_IN_BUTTON and UP_NEXT_TYPE from WATCH_NEXT_TYPE, and give the up-next
         * upsell a sign-in and a subscribe key; each spelling is its own key.
         */
        @JvmField val MINIMIZED_PLAYER_OVERLAY_BACK_TO_VIDEO = JasperKWordTranslation("minimized_player_overlay_back_to_video")
        @JvmField val MINIMIZED_PLAYER_OVERLAY_NEXT_EPISODE_BUTTON = JasperKWordTranslation("minimized_player_overlay_next_episode_button")
        @JvmField val MINIMIZED_PLAYER_OVERLAY_NEXT_EPISODE_IN_BUTTON = JasperKWordTranslation("minimized_player_overlay_next_episode_in_button")
        @JvmField val MINIMIZED_PLAYER_OVERLAY_PLAY_BUTTON = JasperKWordTranslation("minimized_player_overlay_play_button")
        @JvmField val MINIMIZED_PLAYER_OVERLAY_RESTART_BUTTON = JasperKWordTranslation("minimized_player_overlay_restart_button")
        @JvmField val MINIMIZED_PLAYER_OVERLAY_UP_NEXT_TYPE = JasperKWordTranslation("minimized_player_overlay_up_next_type")
        @JvmField val MINIMIZED_PLAYER_OVERLAY_UP_NEXT_UPSELL_SIGN_IN_BUTTON = JasperKWordTranslation("minimized_player_overlay_up_next_upsell_sign_in_button")
        @JvmField val MINIMIZED_PLAYER_OVERLAY_UP_NEXT_UPSELL_SUBSCRIBE_BUTTON = JasperKWordTranslation("minimized_player_overlay_up_next_upsell_subscribe_button")
        @JvmField val MINIMIZED_PLAYER_OVERLAY_WATCH_NEXT_TYPE = JasperKWordTranslation("minimized_player_overlay_watch_next_type")
        /**
         * The next episode modal has sign-in and subscribe keys, which are unequal to the overlay
         * upsell keys above. NEXT_EPISODE_MODAL_TITLE_EN ends in _en inside its own key text and
         * has no sibling with another suffix in the companion.
         */
        @JvmField val NEXT_EPISODE_MODAL_SIGN_IN_BUTTON = JasperKWordTranslation("next_episode_modal_sign_in_button")
        @JvmField val NEXT_EPISODE_MODAL_SUBSCRIBE_BUTTON = JasperKWordTranslation("next_episode_modal_subscribe_button")
        @JvmField val NEXT_EPISODE_MODAL_TITLE_EN = JasperKWordTranslation("next_episode_modal_title_en")
        /**
         * The twenty-nine performance overlay keys are labels for individual readouts, from audio
         * and video details to user capabilities; none is declared twice, and the _NONE and _EMPTY
         * labels are separate keys rather than defaults attached to others.
         */
        @JvmField val PERFORMANCE_OVERLAY_AUDIO_DESCRIBED_VIDEO_LABEL = JasperKWordTranslation("performance_overlay_audio_described_video_label")
        @JvmField val PERFORMANCE_OVERLAY_AUDIO_INFO_LABEL = JasperKWordTranslation("performance_overlay_audio_info_label")
        @JvmField val PERFORMANCE_OVERLAY_AUDIO_SURROUND_SOUND_LABEL = JasperKWordTranslation("performance_overlay_audio_surround_sound_label")
        @JvmField val PERFORMANCE_OVERLAY_BUTTON_LABEL = JasperKWordTranslation("performance_overlay_button_label")
        @JvmField val PERFORMANCE_OVERLAY_DATE_LABEL = JasperKWordTranslation("performance_overlay_date_label")
        @JvmField val PERFORMANCE_OVERLAY_DEBUG_MODE_ENABLED_LABEL = JasperKWordTranslation("performance_overlay_debug_mode_enabled_label")
        @JvmField val PERFORMANCE_OVERLAY_MEMORY_USAGE_LABEL = JasperKWordTranslation("performance_overlay_memory_usage_label")
        @JvmField val PERFORMANCE_OVERLAY_MIME_TYPE_LABEL = JasperKWordTranslation("performance_overlay_mime_type_label")
        @JvmField val PERFORMANCE_OVERLAY_PLAYER_SIZE_LABEL = JasperKWordTranslation("performance_overlay_player_size_label")
        @JvmField val PERFORMANCE_OVERLAY_PLAYER_STATE_AND_USER_INTERACTION_LABEL = JasperKWordTranslation("performance_overlay_player_state_and_user_interaction_label")
        @JvmField val PERFORMANCE_OVERLAY_RESOLUTION_LABEL = JasperKWordTranslation("performance_overlay_resolution_label")
        /**
         * The subtitle type labels cover forced, none and regular, and the WebVTT label is a
         * fourth key alongside them; all four are fixed strings selected by constant.
         */
        @JvmField val PERFORMANCE_OVERLAY_SUBTITLE_TYPE_FORCED_LABEL = JasperKWordTranslation("performance_overlay_subtitle_type_forced_label")
        @JvmField val PERFORMANCE_OVERLAY_SUBTITLE_TYPE_NONE_LABEL = JasperKWordTranslation("performance_overlay_subtitle_type_none_label")
        @JvmField val PERFORMANCE_OVERLAY_SUBTITLE_TYPE_REGULAR_LABEL = JasperKWordTranslation("performance_overlay_subtitle_type_regular_label")
        @JvmField val PERFORMANCE_OVERLAY_SUBTITLE_WEBVTT_LABEL = JasperKWordTranslation("performance_overlay_subtitle_webvtt_label")
        @JvmField val PERFORMANCE_OVERLAY_TEXT_INFO_LABEL = JasperKWordTranslation("performance_overlay_text_info_label")
        @JvmField val PERFORMANCE_OVERLAY_TRACK_BITRATE_LABEL = JasperKWordTranslation("performance_overlay_track_bitrate_label")
        @JvmField val PERFORMANCE_OVERLAY_USER_CAPABILITIES_LABEL = JasperKWordTranslation("performance_overlay_user_capabilities_label")
        @JvmField val PERFORMANCE_OVERLAY_USER_CAPABILITIES_NONE_LABEL = JasperKWordTranslation("performance_overlay_user_capabilities_none_label")
        @JvmField val PERFORMANCE_OVERLAY_USER_INTERACTION_EMPTY_LABEL = JasperKWordTranslation("performance_overlay_user_interaction_empty_label")
        @JvmField val PERFORMANCE_OVERLAY_VERSION_AND_MODEL_LABEL = JasperKWordTranslation("performance_overlay_version_and_model_label")
        @JvmField val PERFORMANCE_OVERLAY_VERSION_LABEL = JasperKWordTranslation("performance_overlay_version_label")
        @JvmField val PERFORMANCE_OVERLAY_VIDEO_BANDWIDTH_LABEL = JasperKWordTranslation("performance_overlay_video_bandwidth_label")
        @JvmField val PERFORMANCE_OVERLAY_VIDEO_CODEC_LABEL = JasperKWordTranslation("performance_overlay_video_codec_label")
        @JvmField val PERFORMANCE_OVERLAY_VIDEO_FRAME_RATE_LABEL = JasperKWordTranslation("performance_overlay_video_frame_rate_label")
        @JvmField val PERFORMANCE_OVERLAY_VIDEO_INFO_LABEL = JasperKWordTranslation("performance_overlay_video_info_label")
        @JvmField val PERFORMANCE_OVERLAY_VIDEO_QUALITY_LABEL = JasperKWordTranslation("performance_overlay_video_quality_label")
        @JvmField val PERFORMANCE_OVERLAY_VIDEO_QUALITY_RESOLUTION_LABEL = JasperKWordTranslation("performance_overlay_video_quality_resolution_label")
        @JvmField val PERFORMANCE_OVERLAY_VIDEO_QUALITY_RESTRICTED_LABEL = JasperKWordTranslation("performance_overlay_video_quality_restricted_label")
        @JvmField val PICTURE_IN_PICTURE_NOT_SUPPORTED = JasperKWordTranslation("picture_in_picture_not_supported")
        /**
         * The stalled-player keys give one control a button label, an accessibility label and a TV
         * accessibility hint, three strings that never equal each other.
         */
        @JvmField val PLAYER_STALLED_ERROR_BUTTON = JasperKWordTranslation("player_stalled_error_button")
        @JvmField val PLAYER_STALLED_ERROR_BUTTON_ACCESSIBILITY = JasperKWordTranslation("player_stalled_error_button_accessibility")
        @JvmField val PLAYER_STALLED_ERROR_BUTTON_ACCESSIBILITY_HINT_TV = JasperKWordTranslation("player_stalled_error_button_accessibility_hint_tv")
        @JvmField val PREVIEW_ERROR_MESSAGE = JasperKWordTranslation("preview_error_message")
        /**
         * The six quality level keys are auto, best, data saver, good, ultimate and unknown; the
         * class does not rank them, so any ordering between levels is applied outside this type.
         */
        @JvmField val QUALITY_LEVELS_AUTO_LABEL = JasperKWordTranslation("quality_levels_auto_label")
        @JvmField val QUALITY_LEVELS_BEST_LABEL = JasperKWordTranslation("quality_levels_best_label")
        @JvmField val QUALITY_LEVELS_DATA_SAVER_LABEL = JasperKWordTranslation("quality_levels_data_saver_label")
        @JvmField val QUALITY_LEVELS_GOOD_LABEL = JasperKWordTranslation("quality_levels_good_label")
        @JvmField val QUALITY_LEVELS_ULTIMATE_LABEL = JasperKWordTranslation("quality_levels_ultimate_label")
        @JvmField val QUALITY_LEVELS_UNKNOWN = JasperKWordTranslation("quality_levels_unknown")
        /**
         * The settings keys mix tab button labels, titles, TV tooltips and unavailable messages.
         * Playback speed has a generic option label and a separate _NORMAL option label, so the
         * caller chooses the key; the class adds no formatting of a speed value.
         */
        @JvmField val SETTINGS_ADVANCED_SETTINGS_TAB_BUTTON_LABEL = JasperKWordTranslation("settings_advanced_settings_tab_button_label")
        @JvmField val SETTINGS_PLAYBACK_SPEED_OPTION_LABEL = JasperKWordTranslation("settings_playback_speed_option_label")
        @JvmField val SETTINGS_PLAYBACK_SPEED_OPTION_NORMAL_LABEL = JasperKWordTranslation("settings_playback_speed_option_normal_label")
        @JvmField val SETTINGS_PLAYBACK_SPEED_TAB_BUTTON_LABEL = JasperKWordTranslation("settings_playback_speed_tab_button_label")
        @JvmField val SETTINGS_PLAYBACK_SPEED_TITLE = JasperKWordTranslation("settings_playback_speed_title")
        @JvmField val SETTINGS_PLAYBACK_SPEED_TV_BUTTON_TOOLTIP = JasperKWordTranslation("settings_playback_speed_tv_button_tooltip")
        @JvmField val SETTINGS_PLAYBACK_SPEED_TV_PANEL_TITLE = JasperKWordTranslation("settings_playback_speed_tv_panel_title")
        @JvmField val SETTINGS_PLAYBACK_SPEED_UNAVAILABLE = JasperKWordTranslation("settings_playback_speed_unavailable")
        /**
         * The HDR settings keys are on, off and a title; they are unequal to the HDR badge keys
         * and ACCESSIBILITY_SETTINGS_HDR_BUTTON above, which carry the accessibility_ prefix.
         */
        @JvmField val SETTINGS_HDR_OFF = JasperKWordTranslation("settings_hdr_off")
        @JvmField val SETTINGS_HDR_ON = JasperKWordTranslation("settings_hdr_on")
        @JvmField val SETTINGS_HDR_TITLE = JasperKWordTranslation("settings_hdr_title")
        /**
         * SETTINGS_QUALITY_LEVELS_TITLE, SETTINGS_VIDEO_TAB_TITLE and
         * SETTINGS_QUALITY_LEVELS_UNAVAILABLE are three strings; the video tab title is not
         * derived from the quality levels title.
         */
        @JvmField val SETTINGS_QUALITY_LEVELS_TITLE = JasperKWordTranslation("settings_quality_levels_title")
        @JvmField val SETTINGS_VIDEO_TAB_TITLE = JasperKWordTranslation("settings_video_tab_title")
        @JvmField val SETTINGS_QUALITY_LEVELS_UNAVAILABLE = JasperKWordTranslation("settings_quality_levels_unavailable")
        @JvmField val SETTINGS_SHARE_TITLE = JasperKWordTranslation("settings_share_title")
        @JvmField val SETTINGS_TITLE = JasperKWordTranslation("settings_title")
        @JvmField val SETUP_ERROR_MESSAGE = JasperKWordTranslation("setup_error_message")
        /**
         * The embed and link share keys each come as a button label and a success message; the
         * following network-specific share keys are one string each, with no label and message
         * split.
         */
        @JvmField val SHARE_EMBED_BUTTON_LABEL = JasperKWordTranslation("share_embed_button_label")
        @JvmField val SHARE_EMBED_SUCCESS_MESSAGE = JasperKWordTranslation("share_embed_success_message")
        @JvmField val SHARE_FACEBOOK = JasperKWordTranslation("share_facebook")
        @JvmField val SHARE_LINK_BUTTON_LABEL = JasperKWordTranslation("share_link_button_label")
        @JvmField val SHARE_LINK_SUCCESS_MESSAGE = JasperKWordTranslation("share_link_success_message")
        @JvmField val SHARE_LINKEDIN = JasperKWordTranslation("share_linkedin")
        @JvmField val SHARE_TWITTER = JasperKWordTranslation("share_twitter")
        /**
         * SKIP_BREAK and the skip keys with and without _tv hold plain strings such as skip_intro
         * and skip_intro_tv, unequal to ACCESSIBILITY_SKIP_INTRO_TV and to
         * ACCESSIBILITY_AD_SKIP_INTRO, whose text begins with accessibility_.
         */
        @JvmField val SKIP_BREAK = JasperKWordTranslation("skip_break")
        @JvmField val SKIP_BUMPER = JasperKWordTranslation("skip_bumper")
        @JvmField val SKIP_BUMPER_TV = JasperKWordTranslation("skip_bumper_tv")
        @JvmField val SKIP_INTRO = JasperKWordTranslation("skip_intro")
        @JvmField val SKIP_INTRO_TV = JasperKWordTranslation("skip_intro_tv")
        @JvmField val SKIP_RECAP = JasperKWordTranslation("skip_recap")
        @JvmField val SKIP_RECAP_TV = JasperKWordTranslation("skip_recap_tv")
        /**
         * The time abbreviation keys are hours, minutes and seconds, with minutes also having a
         * _SHORT key; the abbreviation to use is picked by constant, as the object stores nothing
         * else.
         */
        @JvmField val TIME_HOURS_ABBREVIATION = JasperKWordTranslation("time_hours_abbreviation")
        @JvmField val TIME_MINUTES_ABBREVIATION = JasperKWordTranslation("time_minutes_abbreviation")
        @JvmField val TIME_MINUTES_ABBREVIATION_SHORT = JasperKWordTranslation("time_minutes_abbreviation_short")
        @JvmField val TIME_SECONDS_ABBREVIATION = JasperKWordTranslation("time_seconds_abbreviation")
        @JvmField val TOOLTIP_BACK_BUTTON = JasperKWordTranslation("tooltip_back_button")
        @JvmField val TOOLTIP_CAST_BUTTON = JasperKWordTranslation("tooltip_cast_button")
        @JvmField val TOOLTIP_CLOSED_CAPTIONS = JasperKWordTranslation("tooltip_closed_captions")

        /**
         * From TOOLTIP_DESCRIBED_VIDEO on the declarations spell out public and the type, with the
         * initialiser on the next line; both are Kotlin's defaults, so these behave like the
         * earlier plain vals, and Java reaches them only through getters such as
         * JasperKWordTranslation.Companion.getTOOLTIP_DESCRIBED_VIDEO().
         */
        public val TOOLTIP_DESCRIBED_VIDEO: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_described_video")
        public val TOOLTIP_EPISODE_LIST: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_episode_list")
        public val TOOLTIP_EXIT_FULLSCREEN: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_exit_fullscreen")
        /**
         * The number is part of the key text, tooltip_forward_10 and tooltip_rewind_10; the object
         * holds no separate amount, so a key for another amount would be another string.
         */
        public val TOOLTIP_FORWARD_10: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_forward_10")
        public val TOOLTIP_FULLSCREEN: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_fullscreen")
        public val TOOLTIP_INFO: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_info")
        public val TOOLTIP_LANGUAGES: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_languages")
        /**
         * These five minimized player overlay tooltips match the five buttons of the
         * ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_* run near the top one for one, but as tooltip_
         * strings they equal none of those keys.
         */
        public val TOOLTIP_MINIMIZED_PLAYER_OVERLAY_EXIT_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_minimized_player_overlay_exit_button")
        public val TOOLTIP_MINIMIZED_PLAYER_OVERLAY_NEXT_RECOMMENDATION_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_minimized_player_overlay_next_recommendation_button")
        public val TOOLTIP_MINIMIZED_PLAYER_OVERLAY_PLAY_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_minimized_player_overlay_play_button")
        public val TOOLTIP_MINIMIZED_PLAYER_OVERLAY_PREVIOUS_RECOMMENDATION_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_minimized_player_overlay_previous_recommendation_button")
        public val TOOLTIP_MINIMIZED_PLAYER_OVERLAY_RESTART_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_minimized_player_overlay_restart_button")
        public val TOOLTIP_NEXT_CONTENT: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_next_content")
        /**
         * TOOLTIP_PAUSE, TOOLTIP_PLAY and TOOLTIP_STOP below are separate from the
         * ACCESSIBILITY_*_BUTTON keys for the same controls; a tooltip key and an accessibility
         * key for one control are always two objects with different text.
         */
        public val TOOLTIP_PAUSE: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_pause")
        public val TOOLTIP_PICTURE_IN_PICTURE: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_picture_in_picture")
        public val TOOLTIP_PLAY: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_play")
        public val TOOLTIP_REJECT: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_reject")
        public val TOOLTIP_RESTART: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_restart")
        public val TOOLTIP_REWIND_10: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_rewind_10")
        public val TOOLTIP_SETTINGS: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_settings")
        public val TOOLTIP_SHARE: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_share")
        public val TOOLTIP_STOP: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_stop")
        /**
         * The three watch next tooltips mirror the ACCESSIBILITY_WATCH_NEXT_* buttons declared
         * earlier, back to video, exit and play, each under its own tooltip_ string.
         */
        public val TOOLTIP_WATCH_NEXT_BACK_TO_VIDEO_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_watch_next_back_to_video_button")
        public val TOOLTIP_WATCH_NEXT_EXIT_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_watch_next_exit_button")
        public val TOOLTIP_WATCH_NEXT_PLAY_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_watch_next_play_button")
        /**
         * The analytics keys are a plain message and a _GENERIC_MESSAGE variant, two strings that
         * never compare equal.
         */
        public val UNSUPPORTED_ANALYTICS_VERSION: JasperKWordTranslation =
            JasperKWordTranslation("unsupported_analytics_version")
        public val UNSUPPORTED_ANALYTICS_VERSION_GENERIC_MESSAGE: JasperKWordTranslation =
            JasperKWordTranslation("unsupported_analytics_version_generic_message")
        /**
         * The up-next keys without prefix include a playing-in key and a separate seconds-unit
         * key; the count of seconds is not stored in either object, since the class holds only the
         * key text.
         */
        public val UP_NEXT_CONTINUE_WATCHING: JasperKWordTranslation =
            JasperKWordTranslation("up_next_continue_watching")
        public val UP_NEXT_PLAYING_IN: JasperKWordTranslation =
            JasperKWordTranslation("up_next_playing_in")
        public val UP_NEXT_PLAYING_IN_SECONDS_UNIT: JasperKWordTranslation =
            JasperKWordTranslation("up_next_playing_in_seconds_unit")
        public val UP_NEXT_SIGN_IN_TO_WATCH: JasperKWordTranslation =
            JasperKWordTranslation("up_next_sign_in_to_watch")
        public val UP_NEXT_SIGN_IN_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("up_next_sign_in_button")
        /**
         * The three UP_NEXT_TVOS_ keys are play, sign-in and dismiss, distinct from
         * ACCESSIBILITY_UP_NEXT_PLAY, ACCESSIBILITY_UP_NEXT_SIGN_IN and
         * ACCESSIBILITY_UP_NEXT_DISMISS, whose text has the accessibility_ prefix.
         */
        public val UP_NEXT_TVOS_PLAY: JasperKWordTranslation =
            JasperKWordTranslation("up_next_tvos_play")
        public val UP_NEXT_TVOS_SIGN_IN: JasperKWordTranslation =
            JasperKWordTranslation("up_next_tvos_sign_in")
        public val UP_NEXT_TVOS_DISMISS: JasperKWordTranslation =
            JasperKWordTranslation("up_next_tvos_dismiss")
        /**
         * The upselling keys are locked content, subscribe, and sign in or subscribe;
         * UPSELLING_LOCKED_CONTENT is unequal to both live switcher locked content keys despite
         * the shared words.
         */
        public val UPSELLING_LOCKED_CONTENT: JasperKWordTranslation =
            JasperKWordTranslation("upselling_locked_content")
        public val UPSELLING_SUBSCRIBE: JasperKWordTranslation =
            JasperKWordTranslation("upselling_subscribe")
        public val UPSELLING_SIGN_IN_OR_SUBSCRIBE: JasperKWordTranslation =
            JasperKWordTranslation("upselling_sign_in_or_subscribe")
        public val WATCH_NEXT_CAST_TITLE: JasperKWordTranslation =
            JasperKWordTranslation("watch_next_cast_title")
        public val WATCH_NEXT_SERIES_SUBTITLE: JasperKWordTranslation =
            JasperKWordTranslation("watch_next_series_subtitle")
        /**
         * The wifi-only error keys give a title, a message, two buttons and a connection-restored
         * message; they are unrelated to the confirmation popup wifi-only keys, which use the
         * confirmation_popup_wifi_only_ stem.
         */
        public val WIFI_ONLY_ERROR_MESSAGE_TITLE: JasperKWordTranslation =
            JasperKWordTranslation("wifi_only_error_message_title")
        public val WIFI_ONLY_ERROR_MESSAGE: JasperKWordTranslation =
            JasperKWordTranslation("wifi_only_error_message")
        public val WIFI_ONLY_ERROR_CHANGE_SETTINGS_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("wifi_only_error_change_settings_button")
        public val WIFI_ONLY_ERROR_FINISH_VIDEO_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("wifi_only_error_finish_video_button")
        public val WIFI_ONLY_ERROR_CONNECTION_RESTORED: JasperKWordTranslation =
            JasperKWordTranslation("wifi_only_error_connection_restored")
        public val XBOX_CAPI_REQUIREMENT_ERROR: JasperKWordTranslation =
            JasperKWordTranslation("xbox_capi_requirement_error")
        public val XBOX_FLEXMON_REQUIREMENT_ERROR: JasperKWordTranslation =
            JasperKWordTranslation("xbox_flexmon_requirement_error")



        val AIRPLAY_NOT_SUPPORTED_ACCESSIBILITY =
            JasperKWordTranslation("airplay_not_supported_accessibility")
        val CAPTIONS_STYLER_LIST_NAME = JasperKWordTranslation("captions_styler_list_name")
        val CAPTIONS_STYLER_PREVIEW_LABEL = JasperKWordTranslation("captions_styler_preview_label")
        val CAPTIONS_STYLER_SIZE_TITLE = JasperKWordTranslation("captions_styler_size_title")
        val CAPTIONS_STYLER_SIZE_MEDIUM = JasperKWordTranslation("captions_styler_size_medium")
        val CAPTIONS_STYLER_SIZE_SMALL = JasperKWordTranslation("captions_styler_size_small")
        val CAPTIONS_STYLER_STYLE_TITLE = JasperKWordTranslation("captions_styler_style_title")
        val CAPTIONS_STYLER_STYLE_OUTLINE = JasperKWordTranslation("captions_styler_style_outline")
        val CAPTIONS_STYLER_STYLE_SHADOW = JasperKWordTranslation("captions_styler_style_shadow")
        val CAPTIONS_STYLER_STYLE_BOX = JasperKWordTranslation("captions_styler_style_box")
        val CAPTIONS_STYLER_SIZE_XS = JasperKWordTranslation("captions_styler_size_xs")
        val CAPTIONS_STYLER_SIZE_XL = JasperKWordTranslation("captions_styler_size_xl")

        // Closed caption styling
        val CLOSED_CAPTIONS_STYLING_TITLE = JasperKWordTranslation("closed_captions_styling_title")
        val CLOSED_CAPTIONS_STYLING_BACKGROUND_COLOR_TITLE =
            JasperKWordTranslation("closed_captions_styling_background_color_title")
        val CLOSED_CAPTIONS_STYLING_FONT_COLOR_TITLE =
            JasperKWordTranslation("closed_captions_styling_font_color_title")
        val CLOSED_CAPTIONS_STYLING_FONT_EDGE_TITLE =
            JasperKWordTranslation("closed_captions_styling_font_edge_title")
        val CLOSED_CAPTIONS_STYLING_BACKGROUND_OPACITY_TITLE =
            JasperKWordTranslation("closed_captions_styling_background_opacity_title")
        val CLOSED_CAPTIONS_STYLING_FONT_TITLE =
            JasperKWordTranslation("closed_captions_styling_font_title")
        val CLOSED_CAPTIONS_STYLING_FONT_OPACITY_TITLE =
            JasperKWordTranslation("closed_captions_styling_font_opacity_title")
        val CLOSED_CAPTIONS_STYLING_FONT_SIZE_TITLE =
            JasperKWordTranslation("closed_captions_styling_font_size_title")
        val CLOSED_CAPTIONS_STYLING_LONG_PREVIEW_TEXT =
            JasperKWordTranslation("closed_captions_styling_long_preview_text")
        val CLOSED_CAPTIONS_STYLING_SHORT_PREVIEW_TEXT =
            JasperKWordTranslation("closed_captions_styling_short_preview_text")

        // Casting Strings
        val CASTING_TO = JasperKWordTranslation("casting_to")
        /**
         * With CASTING_TO, these repeat the three casting camelCase keys; using either name in a
         * Set or as a map key collapses to one entry, since equality and hashCode come from the
         * key text.
         */
        val CASTING_ADS_MESSAGE = JasperKWordTranslation("casting_ads_message")
        val CASTING_END_PLAYBACK_MESSAGE = JasperKWordTranslation("casting_end_playback_message")

        // Confirmation Popup Strings
        val CONFIRMATION_POPUP_BASE_TITLE = JasperKWordTranslation("confirmation_popup_base_title")
        /**
         * With CONFIRMATION_POPUP_BASE_TITLE these repeat the four base popup keys; each equals
         * its confirmationPopupBase* twin, and none equals any wifi-only popup key.
         */
        val CONFIRMATION_POPUP_BASE_DESCRIPTION =
            JasperKWordTranslation("confirmation_popup_base_description")
        val CONFIRMATION_POPUP_BASE_ACCEPT = JasperKWordTranslation("confirmation_popup_base_accept")
        val CONFIRMATION_POPUP_BASE_DECLINE = JasperKWordTranslation("confirmation_popup_base_decline")

        // WiFi Only Popup Strings
        val CONFIRMATION_POPUP_WIFI_ONLY_TITLE =
            JasperKWordTranslation("confirmation_popup_wifi_only_title")
        /**
         * With CONFIRMATION_POPUP_WIFI_ONLY_TITLE these repeat the four wifi-only popup keys, each
         * equal to its confirmationPopupWifiOnly* twin.
         */
        val CONFIRMATION_POPUP_WIFI_ONLY_DESCRIPTION =
            JasperKWordTranslation("confirmation_popup_wifi_only_description")
        val CONFIRMATION_POPUP_WIFI_ONLY_ACCEPT =
            JasperKWordTranslation("confirmation_popup_wifi_only_accept")
        val CONFIRMATION_POPUP_WIFI_ONLY_DECLINE =
            JasperKWordTranslation("confirmation_popup_wifi_only_decline")

        // Player Error Strings
        val CONNECTION_LOST_ERROR_MESSAGE = JasperKWordTranslation("connection_lost_error_message")
        val CONTENT_UNAVAILABLE_ERROR_MESSAGE_TITLE =
            JasperKWordTranslation("content_unavailable_error_message_title")

        // Debug Overlay Strings
        val DEBUG_OVERLAY_BUTTON_LABEL = JasperKWordTranslation("debug_overlay_button_label")
        val DEBUG_OVERLAY_COPY_LABEL = JasperKWordTranslation("debug_overlay_copy_label")
        val DEBUG_OVERLAY_COPIED_LABEL = JasperKWordTranslation("debug_overlay_copied_label")
        val DEBUG_OVERLAY_BROWSER_ERROR = JasperKWordTranslation("debug_overlay_browser_error")
        val DEBUG_OVERLAY_DEBUG_MODE_ENABLED = JasperKWordTranslation("debug_overlay_debug_mode_enabled")
        val DEBUG_OVERLAY_DEBUG_MODE_DISABLED = JasperKWordTranslation("debug_overlay_debug_mode_disabled")
        val DEBUG_OVERLAY_AD_EVENT_LABEL = JasperKWordTranslation("debug_overlay_ad_event_label")
        val DEBUG_OVERLAY_CONFIGURATION_LABEL = JasperKWordTranslation("debug_overlay_configuration_label")
        val DEBUG_OVERLAY_CONFIGURATION_OVERRIDE_LABEL = JasperKWordTranslation("debug_overlay_configuration_override_label")
        val DEBUG_OVERLAY_CONFIGURATION_EXPLORER_LABEL = JasperKWordTranslation("debug_overlay_configuration_explorer_label")
        val DEBUG_OVERLAY_BANNER_AD_REQUESTED = JasperKWordTranslation("debug_overlay_banner_ad_requested")
        val DEBUG_OVERLAY_BANNER_AD_ERROR = JasperKWordTranslation("debug_overlay_banner_ad_error")
        val DEBUG_OVERLAY_BANNER_AD_UNIT_CUSTOM_PARAMS = JasperKWordTranslation("debug_overlay_banner_ad_unit_custom_params")
        val DEBUG_OVERLAY_BANNER_AD_UNIT = JasperKWordTranslation("debug_overlay_banner_ad_unit")
        val DEBUG_OVERLAY_BANNER_AD_UNIT_SIZE = JasperKWordTranslation("debug_overlay_banner_ad_unit_size")
        val DEBUG_OVERLAY_BANNER_SSAI_AD_ERROR = JasperKWordTranslation("debug_overlay_banner_ssai_ad_error")
        val DEBUG_OVERLAY_COPY_LOGS_LABEL = JasperKWordTranslation("debug_overlay_copy_logs_label")
        val DEBUG_OVERLAY_DEBUG_MODE_LABEL = JasperKWordTranslation("debug_overlay_debug_mode_label")
        val DEBUG_OVERLAY_CLOSE_LABEL = JasperKWordTranslation("debug_overlay_close_label")
        val DEBUG_OVERLAY_DEVICE_MODEL = JasperKWordTranslation("debug_overlay_device_model")

        // Content Metadata Strings
        val CONTENT_METADATA_CONTENT_TITLE_CUSTOM_METADATA_OVERRIDE =
            JasperKWordTranslation("content_metadata_content_title_custom_metadata_override")
        /**
         * With CONTENT_METADATA_CONTENT_TITLE_CUSTOM_METADATA_OVERRIDE these repeat the four
         * camelCase content metadata keys, and CONTENT_SWITCHER_SEASON_PREFIX below repeats
         * contentSwitcherSeasonPrefix.
         */
        val CONTENT_METADATA_TITLE = JasperKWordTranslation("content_metadata_title")
        val CONTENT_METADATA_SERIES_SUBTITLE =
            JasperKWordTranslation("content_metadata_series_subtitle")
        val CONTENT_METADATA_SERIES_SUBTITLE_WITH_HYPHEN_SEPARATOR =
            JasperKWordTranslation("content_metadata_series_subtitle_with_hyphen_separator")

        // Content switcher Strings
        val CONTENT_SWITCHER_SEASON_PREFIX = JasperKWordTranslation("content_switcher_season_prefix")



        /**
         * These forty-four constants, _HY through _MN, repeat the camelCase fallback labels of the
         * same suffixes; FALLBACK_DISPLAY_LANGUAGE_LABEL_KO equals fallbackDisplayLanguageLabelKo
         * because both hold fallback_display_language_label_ko.
         */
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_HY = JasperKWordTranslation("fallback_display_language_label_hy")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_HZ = JasperKWordTranslation("fallback_display_language_label_hz")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_IA = JasperKWordTranslation("fallback_display_language_label_ia")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_ID = JasperKWordTranslation("fallback_display_language_label_id")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_IE = JasperKWordTranslation("fallback_display_language_label_ie")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_IG = JasperKWordTranslation("fallback_display_language_label_ig")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_II = JasperKWordTranslation("fallback_display_language_label_ii")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_IK = JasperKWordTranslation("fallback_display_language_label_ik")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_IO = JasperKWordTranslation("fallback_display_language_label_io")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_IS = JasperKWordTranslation("fallback_display_language_label_is")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_IT = JasperKWordTranslation("fallback_display_language_label_it")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_IU = JasperKWordTranslation("fallback_display_language_label_iu")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_JA = JasperKWordTranslation("fallback_display_language_label_ja")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_JV = JasperKWordTranslation("fallback_display_language_label_jv")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KA = JasperKWordTranslation("fallback_display_language_label_ka")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KG = JasperKWordTranslation("fallback_display_language_label_kg")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KI = JasperKWordTranslation("fallback_display_language_label_ki")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KJ = JasperKWordTranslation("fallback_display_language_label_kj")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KK = JasperKWordTranslation("fallback_display_language_label_kk")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KL = JasperKWordTranslation("fallback_display_language_label_kl")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KM = JasperKWordTranslation("fallback_display_language_label_km")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KN = JasperKWordTranslation("fallback_display_language_label_kn")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KO = JasperKWordTranslation("fallback_display_language_label_ko")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KR = JasperKWordTranslation("fallback_display_language_label_kr")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KS = JasperKWordTranslation("fallback_display_language_label_ks")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KU = JasperKWordTranslation("fallback_display_language_label_ku")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KV = JasperKWordTranslation("fallback_display_language_label_kv")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KW = JasperKWordTranslation("fallback_display_language_label_kw")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_KY = JasperKWordTranslation("fallback_display_language_label_ky")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_LA = JasperKWordTranslation("fallback_display_language_label_la")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_LB = JasperKWordTranslation("fallback_display_language_label_lb")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_LG = JasperKWordTranslation("fallback_display_language_label_lg")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_LI = JasperKWordTranslation("fallback_display_language_label_li")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_LN = JasperKWordTranslation("fallback_display_language_label_ln")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_LO = JasperKWordTranslation("fallback_display_language_label_lo")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_LT = JasperKWordTranslation("fallback_display_language_label_lt")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_LU = JasperKWordTranslation("fallback_display_language_label_lu")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_LV = JasperKWordTranslation("fallback_display_language_label_lv")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_MG = JasperKWordTranslation("fallback_display_language_label_mg")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_MH = JasperKWordTranslation("fallback_display_language_label_mh")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_MI = JasperKWordTranslation("fallback_display_language_label_mi")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_MK = JasperKWordTranslation("fallback_display_language_label_mk")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_ML = JasperKWordTranslation("fallback_display_language_label_ml")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_MN = JasperKWordTranslation("fallback_display_language_label_mn")





        // Keys that callers look up and no part declared: each key is its name in lowercase.
        val ACCESSIBILITY_CLOSE_EPISODES_BUTTON = JasperKWordTranslation("accessibility_close_episodes_button")
        /**
         * The watch-again and replay keys are new strings, so
         * ACCESSIBILITY_END_SCREEN_WATCH_AGAIN_BUTTON is unequal to
         * ACCESSIBILITY_END_SCREEN_RESTART_BUTTON and ACCESSIBILITY_REPLAY_BUTTON is unequal to
         * ACCESSIBILITY_RESTART_BUTTON; like every constant here they are built eagerly with the
         * companion.
         */
        val ACCESSIBILITY_END_SCREEN_WATCH_AGAIN_BUTTON = JasperKWordTranslation("accessibility_end_screen_watch_again_button")
        val ACCESSIBILITY_END_SCREEN_WATCH_AGAIN_BUTTON_HINT_ANNOUNCEMENT = JasperKWordTranslation("accessibility_end_screen_watch_again_button_hint_announcement")
        /**
         * The episode keys, selector plus show and close buttons, are unrelated by text to the
         * content switcher keys and to ACCESSIBILITY_CLOSE_SEASONS_BUTTON, so each resolves on its
         * own string.
         */
        val ACCESSIBILITY_EPISODE_SELECTOR = JasperKWordTranslation("accessibility_episode_selector")
        val ACCESSIBILITY_REPLAY_BUTTON = JasperKWordTranslation("accessibility_replay_button")
        val ACCESSIBILITY_SHOW_EPISODES_BUTTON = JasperKWordTranslation("accessibility_show_episodes_button")
        /**
         * The automated tests keys are a run-all key and a run-category button key, two fixed
         * strings; the category itself is not held by the object.
         */
        val AUTOMATED_TESTS_RUN_ALL = JasperKWordTranslation("automated_tests_run_all")
        val AUTOMATED_TESTS_RUN_CATEGORY_BUTTON = JasperKWordTranslation("automated_tests_run_category_button")
        /**
         * EPISODE_SELECTOR_SEASON_PREFIX holds episode_selector_season_prefix and so is unequal to
         * CONTENT_SWITCHER_SEASON_PREFIX and contentSwitcherSeasonPrefix.
         */
        val EPISODE_SELECTOR_SEASON_PREFIX = JasperKWordTranslation("episode_selector_season_prefix")
        /**
         * These five live_channel_switcher_ keys parallel the five LIVE_CONTENT_SWITCHER_* keys
         * one for one, but the differing stem makes each pair unequal, so code switching from one
         * set to the other changes which keys it passes.
         */
        val LIVE_CHANNEL_SWITCHER_LOCKED_CONTENT = JasperKWordTranslation("live_channel_switcher_locked_content")
        val LIVE_CHANNEL_SWITCHER_LOCKED_CONTENT_ACCESSIBILITY_LABEL = JasperKWordTranslation("live_channel_switcher_locked_content_accessibility_label")
        val LIVE_CHANNEL_SWITCHER_LOCKED_CONTENT_ACCESSIBILITY_LABEL_HINT = JasperKWordTranslation("live_channel_switcher_locked_content_accessibility_label_hint")
        val LIVE_CHANNEL_SWITCHER_NOW_PLAYING = JasperKWordTranslation("live_channel_switcher_now_playing")
        val LIVE_CHANNEL_SWITCHER_ON_AIR_NOW = JasperKWordTranslation("live_channel_switcher_on_air_now")
        /**
         * TOOLTIP_REPLAY_BUTTON and TOOLTIP_WATCH_AGAIN are two tooltip strings, unequal to
         * TOOLTIP_RESTART and to the accessibility replay and watch-again keys above.
         */
        val TOOLTIP_REPLAY_BUTTON = JasperKWordTranslation("tooltip_replay_button")
        val TOOLTIP_WATCH_AGAIN = JasperKWordTranslation("tooltip_watch_again")

        // Builds a key for an arbitrary translation key string.
        fun valueOf(translationKey: String): KWordKey {
            // Constructs a new instance on every call, with no check on the argument and no search
            // among the constants above, and returns it typed as KWordKey. The result equals a
            // predefined constant whenever the text matches, so valueOf("tooltip_play") ==
            // TOOLTIP_PLAY is true while === is false; a string with no matching constant still
            // yields a key object. Because the declared return type is the interface, callers
            // cannot read name without a cast, and since the function is not @JvmStatic, Java
            // calls JasperKWordTranslation.Companion.valueOf(...).
            return JasperKWordTranslation(translationKey)
        }
    }
}
