/*
 * Holds the inflated remote-search header row; nothing is bound, so the layout's own content is
 * displayed.
 */
package mail.search.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    private Context context;

    public HeaderViewHolder(View view, Context context) {
        super(view);
        this.context = context;
    }
}
