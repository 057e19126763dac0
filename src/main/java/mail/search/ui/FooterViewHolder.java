/*
 * Holds the inflated remote-search footer row with no binding, so its layout content is shown
 * unchanged.
 */
package mail.search.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    private Context context;

    public FooterViewHolder(View view, Context context) {
        super(view);
        this.context = context;
    }
}
