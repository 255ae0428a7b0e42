/*
 * Displays a list of (type, text) pairs in a RecyclerView. Each entry's ContentInfoType selects
 * the layout, and the text goes into that layout's title view. DiffCallback compares entries by
 * type to decide identity, and by type plus text to decide whether the content changed.
 */
package ca.zenvazo.lib.vidi.player.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.zenvazo.lib.vidi.player.R

internal class ContentInfoAdapter : ListAdapter<Pair<ContentInfoType, String>, ContentInfoAdapter.ContentInfoViewHolder>(DiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        // The view type is the layout resource id itself, which lets onCreateViewHolder inflate
        // viewType directly without a lookup table.
        return getItem(position).first.layoutResId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentInfoViewHolder {
        return ContentInfoViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    override fun onBindViewHolder(holder: ContentInfoViewHolder, position: Int) {
        getItem(position).let {
            holder.bind(it)
        }
    }

    class ContentInfoViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Every layout used by a ContentInfoType must contain R.id.title; otherwise
         * requireViewById throws during view holder creation.
         */
        private val title = view.requireViewById<TextView>(R.id.title)

        fun bind(value: Pair<ContentInfoType, String>) {
            title.text = value.second
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Pair<ContentInfoType, String>>() {

        override fun areItemsTheSame(oldItem: Pair<ContentInfoType, String>, newItem: Pair<ContentInfoType, String>): Boolean {
            // Identity rests on type alone, so two entries of the same type in one list are
            // treated as the same item.
            return oldItem.first == newItem.first
        }

        override fun areContentsTheSame(oldItem: Pair<ContentInfoType, String>, newItem: Pair<ContentInfoType, String>): Boolean {
            return oldItem.first == newItem.first && oldItem.second == newItem.second
        }
    }
}
