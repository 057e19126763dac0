/*
 * Holds the inflated empty-result row; it binds nothing, so the row shows its layout as it is.
 */
package mail.search.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyResultViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    public EmptyResultViewHolder(View view, Context context) {
        super(view);
        this.context = context;
    }
}
