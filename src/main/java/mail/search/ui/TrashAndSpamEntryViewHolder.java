package mail.search.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The row that repeats the search in trash and spam. */
class TrashAndSpamEntryViewHolder extends RecyclerView.ViewHolder {
    TrashAndSpamEntryViewHolder(View view, Context context, View.OnClickListener listener) {
        super(view);
        view.setOnClickListener(listener);
    }
}
