/*
 * Holds the retry row and wires the given click listener to its retry button only, so taps
 * elsewhere on the row do nothing.
 */
package mail.search.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.lark.dajybz611.R;

public class RetryViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private View.OnClickListener retryListener;

    public RetryViewHolder(View view, Context context, View.OnClickListener listener) {
        super(view);
        this.context = context;
        this.retryListener = listener;
        bindRetryButton();
    }

    /**
     * Runs once from the constructor, so the listener is fixed for the holder's lifetime.
     */
    private void bindRetryButton() {
        itemView.findViewById(R.id.mail_search_remote_search_retry_item_button).setOnClickListener(this.retryListener);
    }
}
