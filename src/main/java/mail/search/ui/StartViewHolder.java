/*
 * Holds the remote-search start row and attaches the given click listener to the whole row once,
 * at construction.
 */
package mail.search.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StartViewHolder extends RecyclerView.ViewHolder {

    private View.OnClickListener clickListener;

    public StartViewHolder(View view, Context context, View.OnClickListener listener) {
        super(view);
        this.clickListener = listener;
        bindClickListener();
    }

    private void bindClickListener() {
        itemView.setOnClickListener(this.clickListener);
    }
}
