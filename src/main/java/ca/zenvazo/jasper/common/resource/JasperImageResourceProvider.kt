/*
 * Maps abstract image resources used by the player view models to Android drawable resource ids,
 * so the shared UI layer can name images without knowing about this app's resources. Each lookup
 * first asks whatever provider the resource manager held when this object was first used, and
 * applies the local table only when that provider is absent or returns null. One mapping is not a
 * fixed drawable: the brand content placeholder is read from a mutable, atomically held id that
 * callers set at runtime and that stays null until they do. Resources outside the local table
 * resolve to null.
 */
package ca.zenvazo.jasper.common.resource

import android.content.Context

import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.resource.JasperImageResource.*

import com.dralanor.trikot.viewmodels.resource.NoTrikotImageResource
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceManager
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceProvider

import kotlinx.atomicfu.atomic

/**
 * Installed as an image provider for the view models; being a singleton, the fallback and the
 * placeholder id are shared by every caller in the process.
 */
object JasperImageResourceProvider : ImageViewModelResourceProvider {
    /**
     * Read once, when the object is first initialized, so a provider registered on the manager
     * afterwards is never seen as a fallback. Null here means every lookup goes straight to the
     * local table.
     */
    private val fallbackProvider: ImageViewModelResourceProvider? = ImageViewModelResourceManager.provider
    /**
     * Held in an atomicfu reference so that a placeholder set on one thread is visible to lookups
     * on another; the value is only ever stored and read whole, never updated in place.
     */
    private val brandContentImagePlaceholderRef = atomic<Int?>(null)

    /**
     * Drawable id returned for BRAND_CONTENT_IMAGE_PLACEHOLDER. Null, the initial value, makes
     * that resource resolve to no image. It must be set before the first lookup of that resource
     * for the image to appear.
     */
    var brandContentImagePlaceholder: Int?
        get() = brandContentImagePlaceholderRef.value
        set(value) {
            // A plain store that replaces any earlier id, so the last writer wins. Lookups made
            // after the write pick up the new value because nothing caches the result.
            brandContentImagePlaceholderRef.value = value
        }

    /**
     * The fallback takes priority, so it can override any entry below. For example, if it maps
     * PLAY_BUTTON to its own drawable, that id is returned and the local table is never reached.
     * The local table is used only when the fallback yields null or does not exist. The context is
     * passed on to the fallback only; the local branch resolves from compile-time R ids and does
     * not use it.
     */
    override fun resourceIdFromResource(resource: TrikotImageResource, context: Context): Int? = fallbackProvider?.resourceIdFromResource(resource, context)
        ?: when (resource) {
            is NoTrikotImageResource -> null
            is JasperImageResource ->
                when (resource) {
                    // States of a control are separate resources (plain, highlighted, disabled,
                    // small), and each maps to its own drawable. A state that has no entry, such
                    // as a highlighted live indicator, falls through to null.
                    ENTER_FULLSCREEN -> R.drawable.jasper_player_overlay_enter_fullscreen_button
                    ENTER_FULLSCREEN_HIGHLIGHTED -> R.drawable.jasper_player_overlay_enter_fullscreen_button_highlighted
                    EXIT_FULLSCREEN -> R.drawable.jasper_player_overlay_exit_fullscreen_button
                    EXIT_FULLSCREEN_HIGHLIGHTED -> R.drawable.jasper_player_overlay_exit_fullscreen_button_highlighted
                    LIVE_INDICATOR -> R.drawable.jasper_player_overlay_live_indicator
                    PAUSE_BUTTON -> R.drawable.jasper_player_overlay_pause_button
                    PAUSE_BUTTON_HIGHLIGHTED -> R.drawable.jasper_player_overlay_pause_button_highlighted
                    PAUSE_BUTTON_DISABLED -> R.drawable.jasper_player_overlay_pause_button_disabled
                    PAUSE_BUTTON_SMALL -> R.drawable.jasper_player_overlay_pause_button_small
                    STOP_BUTTON -> R.drawable.jasper_player_overlay_stop_button
                    STOP_BUTTON_HIGHLIGHTED -> R.drawable.jasper_player_overlay_stop_button_highlighted
                    STOP_BUTTON_DISABLED -> R.drawable.jasper_player_overlay_stop_button_disabled
                    STOP_BUTTON_SMALL -> R.drawable.jasper_player_overlay_stop_button_small
                    PLAY_BUTTON -> R.drawable.jasper_player_overlay_play_button
                    PLAY_BUTTON_HIGHLIGHTED -> R.drawable.jasper_player_overlay_play_button_highlighted
                    PLAY_BUTTON_DISABLED -> R.drawable.jasper_player_overlay_play_button_disabled
                    PLAY_BUTTON_SMALL -> R.drawable.jasper_player_overlay_play_button_small
                    SKIP_BACKWARD_BUTTON -> R.drawable.jasper_player_overlay_skip_backward_button
                    SKIP_BACKWARD_BUTTON_HIGHLIGHTED -> R.drawable.jasper_player_overlay_skip_backward_button_highlighted
                    SKIP_BACKWARD_BUTTON_DISABLED -> R.drawable.jasper_player_overlay_skip_backward_button_disabled
                    SKIP_BACKWARD_BUTTON_SMALL -> R.drawable.jasper_player_overlay_skip_backward_button_small
                    SKIP_FORWARD_BUTTON -> R.drawable.jasper_player_overlay_skip_forward_button
                    SKIP_FORWARD_BUTTON_HIGHLIGHTED -> R.drawable.jasper_player_overlay_skip_forward_button_highlighted
                    SKIP_FORWARD_BUTTON_DISABLED -> R.drawable.jasper_player_overlay_skip_forward_button_disabled
                    SKIP_FORWARD_BUTTON_SMALL -> R.drawable.jasper_player_overlay_skip_forward_button_small
                    // The restart icons use drawables outside the player overlay naming, but they
                    // are chosen the same way: one drawable per listed state.
                    RESTART_BUTTON -> R.drawable.ic_restart
                    RESTART_BUTTON_HIGHLIGHTED -> R.drawable.ic_restart_highlighted
                    RESTART_BUTTON_SMALL -> R.drawable.ic_restart_small
                    CLOSE_BUTTON -> R.drawable.jasper_info_overlay_exit_button
                    CLOSE_BUTTON_HIGHLIGHTED -> R.drawable.jasper_info_overlay_exit_button_highlighted
                    // The settings close button reuses the general close drawables, so a change to
                    // those files changes both buttons.
                    CLOSE_SETTINGS_BUTTON -> R.drawable.jasper_info_overlay_exit_button
                    CLOSE_SETTINGS_BUTTON_HIGHLIGHTED -> R.drawable.jasper_info_overlay_exit_button_highlighted
                    INFO_BUTTON -> R.drawable.jasper_player_overlay_info_button
                    INFO_BUTTON_HIGHLIGHTED -> R.drawable.jasper_player_overlay_info_button_highlighted
                    INFO_BUTTON_DISABLED -> R.drawable.jasper_player_overlay_info_button_disabled
                    CLOSED_CAPTIONS_BUTTON_ACTIVE -> R.drawable.jasper_cc_active_icon
                    CLOSED_CAPTIONS_BUTTON_ACTIVE_HIGHLIGHTED -> R.drawable.jasper_cc_active_icon_highlighted
                    CLOSED_CAPTIONS_BUTTON_DISABLED -> R.drawable.jasper_cc_disabled_icon
                    CLOSED_CAPTIONS_BUTTON_INACTIVE -> R.drawable.jasper_cc_inactive_icon
                    CLOSED_CAPTIONS_BUTTON_INACTIVE_HIGHLIGHTED -> R.drawable.jasper_cc_inactive_icon_highlighted
                    CAST_MUTED_BUTTON -> R.drawable.jasper_player_cast_volume_muted_button
                    CAST_MUTED_BUTTON_HIGHLIGHTED -> R.drawable.jasper_player_cast_volume_muted_button_highlighted
                    CAST_MUTED_BUTTON_DISABLED -> R.drawable.jasper_player_cast_volume_muted_button_disabled
                    CAST_VOLUME_BUTTON -> R.drawable.jasper_player_cast_volume_button
                    CAST_VOLUME_BUTTON_HIGHLIGHTED -> R.drawable.jasper_player_cast_volume_button_highlighted
                    CAST_VOLUME_BUTTON_DISABLED -> R.drawable.jasper_player_cast_volume_button_disabled
                    CAST_CONTENT_IMAGE_PLACEHOLDER -> R.drawable.jasper_player_cast_content_image_placeholder
                    DISPLAY_MODE_BUTTON -> R.drawable.jasper_zoom_in_icon
                    DISPLAY_MODE_BUTTON_HIGHLIGHTED -> R.drawable.jasper_zoom_in_icon_highlighted
                    DISPLAY_MODE_BUTTON_ACTIVE -> R.drawable.jasper_zoom_out_icon
                    DISPLAY_MODE_BUTTON_ACTIVE_HIGHLIGHTED -> R.drawable.jasper_zoom_out_icon_highlighted
                    OVERLAY_ERROR -> R.drawable.jasper_player_overlay_error
                    BACK_BUTTON -> R.drawable.jasper_player_back_button
                    BACK_BUTTON_HIGHLIGHTED -> R.drawable.jasper_player_back_button_highlighted
                    PICTURE_IN_PICTURE_BUTTON -> R.drawable.jasper_picture_in_picture_icon
                    PICTURE_IN_PICTURE_BUTTON_DISABLED -> R.drawable.jasper_picture_in_picture_icon_disabled
                    PICTURE_IN_PICTURE_BUTTON_HIGHLIGHTED -> R.drawable.jasper_picture_in_picture_icon_highlighted
                    // The up-next play and close buttons reuse the plain overlay play and close
                    // drawables and have no highlighted or disabled entries of their own.
                    UP_NEXT_PLAY_BUTTON -> R.drawable.jasper_player_overlay_play_button
                    UP_NEXT_CLOSE_BUTTON -> R.drawable.jasper_info_overlay_exit_button
                    SETTINGS_BUTTON -> R.drawable.jasper_settings_button
                    SETTINGS_BUTTON_HIGHLIGHTED -> R.drawable.jasper_settings_button_highlighted
                    SETTINGS_SELECTED_OPTION_ICON -> R.drawable.jasper_settings_selected_option
                    SETTINGS_PLAYBACK_SPEED_ICON -> R.drawable.jasper_player_playback_speed_icon
                    ADVANCED_SETTINGS_BUTTON -> R.drawable.jasper_advanced_settings_icon
                    CONTENT_SWITCHER_BUTTON -> R.drawable.jasper_content_switcher_icon
                    CONTENT_SWITCHER_BUTTON_HIGHLIGHTED -> R.drawable.jasper_content_switcher_icon_highlighted
                    CONTENT_SWITCHER_BUTTON_DISABLED -> R.drawable.jasper_content_switcher_icon_disabled
                    CAST_DISMISS_BUTTON -> R.drawable.jasper_cast_up_next_overlay_dismiss_button
                    CAST_DISMISS_BUTTON_HIGHLIGHTED -> R.drawable.jasper_cast_up_next_overlay_dismiss_button_highlighted
                    DESCRIBED_VIDEO_BUTTON -> R.drawable.jasper_described_video_icon
                    DESCRIBED_VIDEO_BUTTON_HIGHLIGHTED -> R.drawable.jasper_described_video_icon_highlighted
                    DESCRIBED_VIDEO_BUTTON_DISABLED -> R.drawable.jasper_described_video_icon_disabled
                    SKIP_BREAKS_BUTTON -> R.drawable.jasper_skip_breaks_icon
                    LOCK -> R.drawable.jasper_lock_icon
                    LANGUAGE_BUTTON -> R.drawable.jasper_language_icon
                    LANGUAGE_BUTTON_HIGHLIGHTED -> R.drawable.jasper_language_icon_highlighted
                    LANGUAGE_BUTTON_DISABLED -> R.drawable.jasper_language_icon_disabled
                    TV_LOCK_ICON -> R.drawable.jasper_tv_lock_icon
                    TV_BACK_ICON -> R.drawable.jasper_tv_back_icon
                    TV_NEXT_CONTENT_ICON -> R.drawable.jasper_tv_next_icon
                    TV_PANEL_SELECTED_ICON -> R.drawable.jasper_tv_panel_selected_icon
                    TV_PANEL_AUDIO_ICON -> R.drawable.jasper_audio_icon
                    // The TV panel captions icon shares the inactive closed-captions drawable
                    // rather than having its own.
                    TV_PANEL_CLOSED_CAPTIONS_ICON -> R.drawable.jasper_cc_inactive_icon
                    TV_PANEL_PLAYBACK_SPEED_ICON -> R.drawable.jasper_tv_playback_speed_icon
                    // The only entry that is not a compile-time constant: it returns the current
                    // value of the settable placeholder, which may be null.
                    BRAND_CONTENT_IMAGE_PLACEHOLDER -> brandContentImagePlaceholder
                    // The plain and highlighted multiplex states map to the same drawable, so
                    // highlighting does not change this icon.
                    MULTIPLEX_BUTTON, MULTIPLEX_BUTTON_HIGHLIGHTED -> R.drawable.ic_multiplex
                    TV_FAST_FORWARD_ICON -> R.drawable.ic_fast_forward
                    TV_RESTART_ICON -> R.drawable.jasper_tv_restart_icon
                    TV_REWIND_ICON -> R.drawable.ic_rewind
                    EXTERNAL_LINK -> R.drawable.ic_external_link
                    CAROUSEL_RIGHT_BUTTON -> R.drawable.ic_carousel_right
                    CAROUSEL_LEFT_BUTTON -> R.drawable.ic_carousel_left
                    CALL_TO_ACTION_BUTTON -> R.drawable.ic_call_to_action
                    // The badge and the settings icon for HDR are two separate resources with
                    // separate drawables. Any resource of this type not listed here reaches the
                    // else branch below and yields null.
                    HDR_BADGE -> R.drawable.jasper_hdr_icon
                    HDR_ICON -> R.drawable.jasper_hdr_settings_icon
                    DOLBY_VISION_BADGE -> R.drawable.jasper_dolby_vision_icon
                    else -> null
                }
            else -> null
        }
}
