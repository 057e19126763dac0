/*
 * Shows a list of past search strings, one text row each, and reports the string of a tapped row
 * to the click listener. setItems replaces the whole list and redraws everything, and each bind
 * fills the text and attaches a fresh click listener.
 */
package mail.search.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.lark.dajybz611.R;
import com.ss.android.lark.log.Log;

import java.util.List;

import codetrace.CodeTracker;
import layoutmonitor.LayoutInflateMonitor;

class SearchHistoryAdapter extends RecyclerView.Adapter {
    private final String tag = "SearchResultAdapter";
    private Context context;
    private List<String> items;
    private ItemClickListener listener;

    private LayoutInflater inflater;

    SearchHistoryAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * The list is kept by reference, not copied; notifyDataSetChanged rebinds every row.
     */
    void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A position past the end is recorded and logged, and the row is left as it was.
        if (position >= this.items.size()) {
            CodeTracker.record("modules/biz/mail/mail/", "SearchHistoryAdapter", "51");
            Log.i(tag, "onBindViewHolder illegal index");
            return;
        }
        if (holder instanceof SearchHistoryViewHolder) {
            ((SearchHistoryViewHolder) holder).bindText(this.items.get(position));
        }
        // The string is read once when the listener is built, so a tap reports the text bound here
        // even if the list changes before a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            String item;

            {
                item = items.get(position);
            }

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same history row layout.
        View view = inflateView(inflater, R.layout.mail_search_history_item_layout, null);
        return new SearchHistoryViewHolder(view,context);
    }

    /**
     * Times the inflation from just before the call and passes the start time to the layout
     * monitor.
     */
    public static View inflateView(LayoutInflater inflater, int resId, ViewGroup root) {
        long start = System.currentTimeMillis();
        View view = inflater.inflate(resId, root);
        LayoutInflateMonitor.onInflated(start, resId, view, inflater);
        return view;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    interface ItemClickListener {
        void onItemClick(String item);
    }
}
