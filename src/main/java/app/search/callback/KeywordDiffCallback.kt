package app.search.callback

import androidx.recyclerview.widget.DiffUtil

/** Keyword chips are plain strings: the same text is the same row. */
class KeywordDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
