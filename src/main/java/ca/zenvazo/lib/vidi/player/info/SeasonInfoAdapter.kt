/*
 * Shows a season's episodes in a RecyclerView, marking the now-playing episode with a play icon
 * and locked episodes with a lock icon. The adapter fields nowPlayingContentId,
 * nowPlayingEpisodeIndex and lastSelectedLockedItem are shared by every view holder, which both
 * reads and writes them. A click on a locked row records its position and shows the authentication
 * error. A click on another unlocked row makes it now playing and passes its id to
 * episodeClickListener. Either click then rebinds every row, so row visuals always follow the
 * shared fields. episodeClickListener is lateinit and must be assigned before the first unlocked
 * click.
 */
package ca.zenvazo.lib.vidi.player.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.setText

/**
 * language is used only to localise the authentication error text in each view holder.
 */
internal class SeasonInfoAdapter(private val language: Language): ListAdapter<EpisodeInfo, SeasonInfoAdapter.EpisodeViewHolder>(SeasonDiffCallback()) {

    internal lateinit var episodeClickListener: InfoLayer.OnEventListener
    var nowPlayingContentId = 0
    /**
     * Starting at NO_POSITION means the first click on any unlocked row counts as a new selection.
     */
    var nowPlayingEpisodeIndex = RecyclerView.NO_POSITION
    /**
     * Only one row shows the error at a time, because onBind hides it on every row whose position
     * differs from this one.
     */
    var lastSelectedLockedItem = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        return EpisodeViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.bml_player_view_episode_item, parent, false))
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        holder.onBind(getItem(position))
    }

    /**
     * Inner so the holder can update the adapter's shared fields and call notifyDataSetChanged.
     */
    inner class EpisodeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val episodeName: TextView = itemView.requireViewById(R.id.episode_name)
        private val nowPlayingIcon: ImageView = itemView.requireViewById(R.id.now_playing_icon)
        private val authenticationError: TextView = itemView.requireViewById(R.id.episode_authentication_error)

        lateinit var item: EpisodeInfo

        init {
            itemView.setOnClickListener(this)
            // Set once per holder because the error text does not depend on the bound episode.
            authenticationError.setText(R.string.bml_player_info_episode_authentication_error, language)
        }

        fun onBind(content: EpisodeInfo) {
            item = content
            // Binding an episode flagged nowPlaying overwrites the index and id, even ones set
            // earlier by a click.
            if (content.nowPlaying) {
                nowPlayingContentId = content.id
                nowPlayingEpisodeIndex = adapterPosition
            }
            // A row that is both locked and now playing shows the play icon, since nowPlaying
            // chooses the image on the next line.
            nowPlayingIcon.visibility = if (content.isLocked || content.nowPlaying) View.VISIBLE else View.GONE
            nowPlayingIcon.setImageResource(if (content.nowPlaying) R.drawable.bml_player_control_play else R.drawable.bml_player_control_info_episode_lock)
            episodeName.apply {
                setTextColor(resources.getColor(if (content.nowPlaying) R.color.title_text else R.color.bml_color_info_light_white))
                text = context.resources.getString(R.string.bml_player_loe_episode_title, content.number, content.name)
            }
            // Recomputed on every bind so that a recycled view does not keep another row's error.
            authenticationError.visibility = if (lastSelectedLockedItem == adapterPosition) View.VISIBLE else View.GONE
        }

        override fun onClick(v: View?) {
            // Clicking the row that is already now playing does nothing, because neither branch
            // applies.
            if (item.isLocked) {
                authenticationError.visibility = View.VISIBLE
                lastSelectedLockedItem = adapterPosition
                notifyDataSetChanged()
            } else if (nowPlayingEpisodeIndex != adapterPosition) {
                nowPlayingContentId = item.id
                nowPlayingEpisodeIndex = adapterPosition
                episodeClickListener.onEpisodeSelect(nowPlayingContentId)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Matches items by id and compares exactly the four fields the row displays.
     */
    class SeasonDiffCallback: DiffUtil.ItemCallback<EpisodeInfo>() {

        override fun areItemsTheSame(oldItem: EpisodeInfo, newItem: EpisodeInfo): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: EpisodeInfo, newItem: EpisodeInfo): Boolean {
            return oldItem.nowPlaying == newItem.nowPlaying &&
                    oldItem.name == newItem.name &&
                    oldItem.number == newItem.number &&
                    oldItem.isLocked == newItem.isLocked
        }
    }
}
