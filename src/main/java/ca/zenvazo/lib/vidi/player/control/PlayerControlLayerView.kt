package ca.zenvazo.lib.vidi.player.control

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.ads.AdsViewGroup
import ca.zenvazo.lib.vidi.player.ads.PauseAd
import ca.zenvazo.lib.vidi.player.cast.CastManager
import ca.zenvazo.lib.vidi.player.cast.view.VidiMediaRouteButton
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle
import ca.zenvazo.lib.vidi.player.upnext.UpNextInfo
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.PlayerUtil
import ca.zenvazo.lib.vidi.player.utils.getText
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import java.util.Locale

/**
 * The control rack over the video. A click on the layer outside the rack toggles it; the pause ad
 * sits under the rack and stays when the rack hides. Controller type 0 is the full-screen player
 * (a back button), any other an embedded one (a full-screen button).
 */
class PlayerControlLayerView(context: Context) : FrameLayout(context), PlayerControlLayer {

    private val listeners = mutableListOf<PlayerControlLayer.OnEventListener>()
    private val adsViewGroup = AdsViewGroup(context)
    private val controls: View
    private val title: TextView
    private val liveIndicator: View
    private val playPause: Button
    private val rewind: Button
    private val forward: Button
    private val back: Button
    private val fullscreen: Button
    private val captions: Button
    private val zoom: Button
    private val info: Button
    private val episodes: Button
    private val cast: VidiMediaRouteButton
    private val seekBar: SeekBar
    private val positionText: TextView
    private val durationText: TextView
    private val skipBreak: Button
    private val upNext: View
    private val upNextPlay: Button
    private var player: Player? = null
    private var isScrubbing = false
    private var language = Language.EN
    private var skipBreakType = 0

    init {
        inflate(context, R.layout.bmlib_player_control_layer, this)
        requireViewById<ViewGroup>(R.id.bml_player_pause_ad_container).addView(adsViewGroup)
        controls = requireViewById(R.id.bml_player_controls)
        title = requireViewById(R.id.bml_player_control_title)
        liveIndicator = requireViewById(R.id.bml_player_control_live_indicator)
        playPause = requireViewById(R.id.bml_player_control_play_pause)
        rewind = requireViewById(R.id.bml_player_control_rewind)
        forward = requireViewById(R.id.bml_player_control_forward)
        back = requireViewById(R.id.bml_player_control_back)
        fullscreen = requireViewById(R.id.bml_player_control_fullscreen)
        captions = requireViewById(R.id.bml_player_control_captions)
        zoom = requireViewById(R.id.bml_player_control_zoom)
        info = requireViewById(R.id.bml_player_control_info)
        episodes = requireViewById(R.id.bml_player_control_episodes)
        cast = requireViewById(R.id.bml_player_control_cast)
        seekBar = requireViewById(R.id.bml_player_control_seek_bar)
        positionText = requireViewById(R.id.bml_player_control_position)
        durationText = requireViewById(R.id.bml_player_control_duration)
        skipBreak = requireViewById(R.id.bml_player_control_skip_break)
        upNext = requireViewById(R.id.bml_player_control_up_next)
        upNextPlay = requireViewById(R.id.bml_player_control_up_next_play)

        setOnClickListener { notify { onLayerClick() } }
        controls.setOnClickListener { notify { onLayerClick() } }
        playPause.setOnClickListener { notify { onPlayPauseClick() } }
        rewind.setOnClickListener { notify { onRewindClick() } }
        forward.setOnClickListener { notify { onFastForwardClick() } }
        back.setOnClickListener { notify { onBackClick() } }
        fullscreen.setOnClickListener { notify { onFullscreenButtonClicked() } }
        captions.setOnClickListener { notify { onCaptionStateChange() } }
        zoom.setOnClickListener {
            zoom.isSelected = !zoom.isSelected
            notify { onZoomStateChange() }
        }
        info.setOnClickListener { notify { onInfoClick() } }
        episodes.setOnClickListener { notify { onEpisodesClick() } }
        cast.addClickListener { notify { onCastClick() } }
        skipBreak.setOnClickListener { notify { onSkipBreakButtonClicked(skipBreakType) } }
        upNextPlay.setOnClickListener { notify { onUpnextClick() } }
        requireViewById<View>(R.id.bml_player_control_up_next_close).setOnClickListener {
            upNext.visibility = View.GONE
            notify { onUpNextClosed() }
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                positionText.text = progress.toClock()
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
                isScrubbing = true
                notify { onScrubStart() }
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                isScrubbing = false
                notify { onScrubStop() }
                notify { onPositionChange(bar.progress) }
            }
        })
    }

    /** Shows the video's title, its length on the seek bar, and the controls its kind of player has. */
    fun initiate(videoMetadata: VideoMetadata, style: VideoPlayerStyle, controllerType: Int) {
        language = videoMetadata.contentLanguage ?: Language.EN
        title.text = PlayerUtil.formatVideoTitle(context, videoMetadata) ?: videoMetadata.title
        val isLive = videoMetadata.isLive
        liveIndicator.visibility = if (isLive) View.VISIBLE else View.GONE
        listOf(seekBar, positionText, durationText, rewind, forward).forEach {
            it.visibility = if (isLive) View.GONE else View.VISIBLE
        }
        seekBar.max = videoMetadata.duration.toInt()
        seekBar.progress = 0
        durationText.text = videoMetadata.duration.toInt().toClock()
        episodes.visibility = View.GONE
        upNext.visibility = View.GONE
        skipBreak.visibility = View.GONE
        CastManager.getInstance(context)?.setupMediaRouteButton(cast)
        onConfigurationChange(style, controllerType)
    }

    override fun onConfigurationChange(style: VideoPlayerStyle?, controllerType: Int) {
        val playerStyle = style ?: VideoPlayerStyle()
        playPause.setBackgroundResource(playerStyle.playPauseDrawable)
        rewind.setBackgroundResource(playerStyle.rewindDrawable)
        forward.setBackgroundResource(playerStyle.forwardDrawable)
        back.setBackgroundResource(playerStyle.backDrawable)
        zoom.setBackgroundResource(playerStyle.zoomDrawable)
        captions.setBackgroundResource(if (language == Language.FR) playerStyle.frCaptioningDrawable else playerStyle.captioningDrawable)
        info.setBackgroundResource(playerStyle.infoDrawable)
        episodes.setBackgroundResource(playerStyle.episodesDrawable)
        liveIndicator.setBackgroundResource(playerStyle.liveIndicatorDrawable)
        seekBar.progressTintList = android.content.res.ColorStateList.valueOf(Color.parseColor(playerStyle.brandColorHex))
        title.setTextColor(resources.getColor(playerStyle.textColorResId, null))
        back.visibility = if (controllerType == 0) View.VISIBLE else View.GONE
        fullscreen.visibility = if (controllerType == 0) View.GONE else View.VISIBLE
    }

    override fun toView(): View = this

    override fun setPlayer(player: Player?) {
        this.player = player
    }

    override fun addOnEventListener(listener: PlayerControlLayer.OnEventListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    /** The video is paused: the button offers to play it. */
    override fun onVideoPlay() {
        playPause.isSelected = false
        playPause.text = context.getText(R.string.bml_player_control_play, language)
    }

    /** The video plays: the button offers to pause it. */
    override fun onVideoPause() {
        playPause.isSelected = true
        playPause.text = context.getText(R.string.bml_player_control_pause, language)
    }

    override fun onVideoPositionChange(position: Int) {
        if (!isScrubbing) seekBar.progress = position
    }

    override fun onStateChange(state: Int) {
        controls.visibility = if (state == 1 || state == 4) View.VISIBLE else View.GONE
    }

    override fun onCaptionStateChange(state: Int) {
        captions.visibility = if (state == 8) View.GONE else View.VISIBLE
        captions.isSelected = state == 1
    }

    override fun onCastStateChange(state: Int) {
        cast.visibility = if (state == 1) View.VISIBLE else View.GONE
    }

    override fun onUpnextStateChange(state: Int, upNextInfo: UpNextInfo) {
        upNextPlay.text = context.getText(R.string.bml_player_control_up_next, language,
            listOfNotNull(upNextInfo.showName, upNextInfo.episodeName).joinToString(" - "))
        upNext.visibility = if (state == 4) View.VISIBLE else View.GONE
    }

    override fun onSkipBreakStateChange(state: Int, breakType: Int) {
        skipBreakType = breakType
        skipBreak.text = context.getText(breakType, language)
        skipBreak.visibility = if (state == 1 || state == 4) View.VISIBLE else View.GONE
    }

    override fun setLiveShowName(name: String) {
        if (name.isNotEmpty()) title.text = name
    }

    override fun enableEpisodeListButton() {
        episodes.visibility = View.VISIBLE
    }

    override fun getSeekBarPosition(): Int = seekBar.progress

    /** The content's parts between its ad breaks: one more than the breaks. */
    override fun getTotalSegments(): Int = adGroupTimesUs().size + 1

    /** The part the position is in, counted from 1. */
    override fun getSegmentNumber(): Int {
        val positionUs = C.msToUs(player?.contentPosition ?: 0)
        return adGroupTimesUs().count { it != C.TIME_END_OF_SOURCE && it <= positionUs } + 1
    }

    private fun adGroupTimesUs(): List<Long> {
        val timeline = player?.currentTimeline ?: return emptyList()
        if (timeline.isEmpty) return emptyList()
        val period = timeline.getPeriod(player?.currentPeriodIndex ?: 0, Timeline.Period())
        return (0 until period.adGroupCount).map { period.getAdGroupTimeUs(it) }
    }

    override fun addPauseAdListener(listener: AdsViewGroup.PauseAdsListener) {
        adsViewGroup.addListener(listener)
    }

    override fun setPauseAds(pauseAd: PauseAd?, shouldLoad: Boolean) = adsViewGroup.setPauseAds(pauseAd, shouldLoad)

    override fun clearPauseAds() = adsViewGroup.clearPauseAds()

    override fun release() {
        listeners.clear()
        player = null
    }

    private fun notify(event: PlayerControlLayer.OnEventListener.() -> Unit) = listeners.toList().forEach(event)

    private fun Int.toClock(): String = String.format(Locale.ROOT, "%d:%02d", this / 60, this % 60)
}
