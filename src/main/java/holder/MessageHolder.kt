package holder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A thread window row: its text. */
class MessageHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
