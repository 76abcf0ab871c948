package app.syvibex.list

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A section header row of the station list. */
class UrnikViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)
