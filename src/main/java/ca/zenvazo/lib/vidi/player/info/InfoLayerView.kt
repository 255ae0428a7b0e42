/*
 * Overlay that lists information about the playing content in a RecyclerView and reports user
 * actions to registered listeners. setInfo picks a header and adapter by Info variant and records
 * the info in previousInfo. setVisibility later reads previousInfo to scroll a season list to the
 * playing episode or clear its locked selection. Close-button taps, backdrop taps and a switch to
 * portrait all become onClose calls, and season episode taps become onEpisodeSelect.
 */
package ca.zenvazo.lib.vidi.player.info

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.zenvazo.lib.shared.util.AnimationUtil
import ca.zenvazo.lib.vidi.player.info.InfoLayer.OnEventListener
import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.setText

/**
 * View to contain video information for live and on demand content.
 * It is programmed to automatically scroll to the currently playing episode on season info.
 */
internal class InfoLayerView : FrameLayout, InfoLayer {
    private val header: TextView
    private val recycler: RecyclerView

    /**
     * Kept free of duplicates by addOnEventListener and emptied by release.
     */
    private val eventListeners = mutableListOf<OnEventListener>()
    /**
     * Null until the first setInfo; tells setVisibility whether the recycler holds a
     * SeasonInfoAdapter.
     */
    private var previousInfo: Info? = null

    /**
     * All three constructors repeat this setup, so a change here must be copied to the others.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.bmlib_player_info_layer_view, this)
        header = requireViewById(R.id.header)
        recycler = requireViewById(R.id.info_recycler)
        recycler.layoutManager = LinearLayoutManager(context)

        requireViewById<View>(R.id.close_button).setOnClickListener { handleInfoLayerDismiss() }
        // Taps on the root outside the info container dismiss the layer like the close button.
        setOnClickListener { handleInfoLayerDismiss() }
        // Consume clicks inside the container so they do not dismiss the layer
        requireViewById<View>(R.id.info_container).setOnClickListener { }
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        inflate(context, R.layout.bmlib_player_info_layer_view, this)
        header = requireViewById(R.id.header)
        recycler = requireViewById(R.id.info_recycler)
        recycler.layoutManager = LinearLayoutManager(context)

        requireViewById<View>(R.id.close_button).setOnClickListener { handleInfoLayerDismiss() }
        setOnClickListener { handleInfoLayerDismiss() }
        // Consume clicks inside the container so they do not dismiss the layer
        requireViewById<View>(R.id.info_container).setOnClickListener { }
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        inflate(context, R.layout.bmlib_player_info_layer_view, this)
        header = requireViewById(R.id.header)
        recycler = requireViewById(R.id.info_recycler)
        recycler.layoutManager = LinearLayoutManager(context)

        requireViewById<View>(R.id.close_button).setOnClickListener { handleInfoLayerDismiss() }
        setOnClickListener { handleInfoLayerDismiss() }
        // Consume clicks inside the container so they do not dismiss the layer
        requireViewById<View>(R.id.info_container).setOnClickListener { }
    }

    /**
     * Rebuilds only when info is not equal to the last one, so re-sending the same info keeps the
     * current adapter and scroll position.
     */
    override fun setInfo(info: Info, language: Language) {
        if (previousInfo != info) {
            when (info) {
                is Info.Content -> this.setViewForContentInfo(info.contentInfo, language)
                is Info.Season -> this.setViewForSeasonInfo(info.seasonInfo, language)
                is Info.LiveContent -> this.setViewForLiveContentInfo(info.liveContentInfo, language)
            }
            previousInfo = info
        }
    }

    override fun addOnEventListener(listener: OnEventListener) {
        if (!eventListeners.contains(listener)) {
            eventListeners.add(listener)
        }
    }

    override fun removeOnEventListener(listener: OnEventListener) {
        eventListeners.remove(listener)
    }

    /**
     * Only drops listeners; later taps notify nobody.
     */
    override fun release() {
        eventListeners.clear()
    }

    /**
     * Example: state 5 (bits 1 and 4) passes VISIBLE to AnimationUtil. State 9 (bits 1 and 8)
     * passes GONE, yet the final assignment still sets VISIBLE because bit 1 is set. State 4 skips
     * animation and ends GONE.
     */
    override fun onStateChange(state: Int) {
        // The state is a set of bit flags
        val isVisible = (state and 1) == 1
        if (isVisible) {
            when {
                (state and 4) == 4 -> {
                    updateVisibility(true, VISIBLE)
                }
                (state and 8) == 8 -> {
                    updateVisibility(true, GONE)
                }
            }
        }
        // Goes through the overridden setVisibility, so the season scroll or reset also runs.
        visibility = if (isVisible) VISIBLE else GONE
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        val preInfo = previousInfo
        if (preInfo is Info.Season) {
            // Holds because setViewForSeasonInfo installs a SeasonInfoAdapter whenever
            // previousInfo becomes a Season.
            val adapter = recycler.adapter as SeasonInfoAdapter
            if (visibility == VISIBLE) {
                // Scroll to currently playing cell if visibility is visible
                val targetIndex = when {
                    adapter.nowPlayingEpisodeIndex != -1 -> adapter.nowPlayingEpisodeIndex
                    else -> preInfo.seasonInfo.episodes.indexOfFirst {
                        it.nowPlaying
                    }
                }

                recycler.scrollToPosition(targetIndex)
            } else if (adapter.lastSelectedLockedItem != -1) {
                // Reset the last selected locked item if infoLayer is not visible
                adapter.lastSelectedLockedItem = -1
                // Rebinds all rows so none keep the old locked selection.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Portrait dismisses the layer through onClose listeners; other orientations change nothing.
     */
    override fun onConfigurationChange(style: VideoPlayerStyle?, controllerType: Int) {
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> handleInfoLayerDismiss()
            else -> return
        }
    }

    /**
     * Without animation, the assignment still reaches the overridden setVisibility.
     */
    private fun updateVisibility(
        shouldAnimate: Boolean,
        targetVisibility: Int
    ) {
        if (shouldAnimate) {
            AnimationUtil.animateView(context, this, targetVisibility, AnimationUtil.Side.RIGHT)
        } else {
            visibility = targetVisibility
        }
    }

    /**
     * Each call installs a new adapter, replacing the previous one.
     */
    private fun setViewForContentInfo(contentInfo: ContentInfo, language: Language) {
        setHeader(R.string.bml_player_info_info_header, language)
        val adapter = ContentInfoAdapter()
        recycler.adapter = adapter
        adapter.submitList(contentInfo.toListItems(recycler.context, language))
    }

    private fun setViewForLiveContentInfo(liveContentInfo: LiveContentInfo, language: Language) {
        setHeader(R.string.bml_player_info_info_header, language)
        val adapter = ContentInfoAdapter()
        recycler.adapter = adapter
        adapter.submitList(liveContentInfo.toListItems(language))
    }

    /**
     * The header takes the season string as is. The adapter's listener forwards only episode
     * selections, and its onClose is empty.
     */
    private fun setViewForSeasonInfo(seasonInfo: SeasonInfo, language: Language) {
        header.text = seasonInfo.season
        val adapter = SeasonInfoAdapter(language)
        recycler.adapter = adapter
        adapter.episodeClickListener = object : OnEventListener {
            override fun onClose() { }

            override fun onEpisodeSelect(contentId: Int) {
                handleEpisodeClicked(contentId)
            }
        }
        adapter.submitList(seasonInfo.episodes)
    }

    private fun setHeader(
        @StringRes resId: Int,
        language: Language
    ) {
        header.setText(resId, language)
    }

    /**
     * Notifies listeners in registration order; it does not change visibility itself.
     */
    internal fun handleInfoLayerDismiss() {
        for (listener in eventListeners) {
            listener.onClose()
        }
    }

    /**
     * Forwards the adapter's contentId unchanged; the view itself does not hide or change.
     */
    private fun handleEpisodeClicked(episodeId: Int) {
        for (listener in eventListeners) {
            listener.onEpisodeSelect(episodeId)
        }
    }
}
