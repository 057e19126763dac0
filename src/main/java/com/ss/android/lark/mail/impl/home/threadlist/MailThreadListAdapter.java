/*
 * Holds the rows of a mail list in its own items list and shows each row through a
 * MailThreadViewHolder wrapping a new MailItemView. setItems replaces every row at once and
 * redraws them all. onBindViewHolder binds only rows that are MailThread instances and skips rows
 * of any other kind. The hasMore flag passed to setItems is what shouldLoadMore later reports.
 */
package com.ss.android.lark.mail.impl.home.threadlist;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.lark.mail.impl.entity.MailThread;
import com.ss.android.lark.mail.impl.home.threadlist.listitem.MailItemView;
import com.ss.android.lark.mail.userscope.utils.ServiceCollections;

import java.util.ArrayList;
import java.util.List;

import itemcache.PreloadedMailItemViewCache;
import mailitem.MailListItem;
import threadholder.MailThreadViewHolder;

/** A list of mail threads; subclasses add rows of their own among them. */
public class MailThreadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int TYPE_THREAD = 1;

    protected final ServiceCollections services;
    protected PreloadedMailItemViewCache itemViewCache;
    private final Context context;
    private final List<MailListItem> items = new ArrayList<>();
    private boolean hasMore;

    public MailThreadListAdapter(ServiceCollections services, Context context, int type) {
        this.services = services;
        this.context = context;
    }

    /**
     * Copies newItems rather than keeping the caller's list. Example: three threads with hasMore
     * true make getItemCount 3 and shouldLoadMore true; an empty list clears every row.
     */
    public void setItems(List<? extends MailListItem> newItems, boolean hasMore) {
        items.clear();
        items.addAll(newItems);
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    public List<MailListItem> getItems() {
        // Returns the live list, so edits made through it change rows without any notify call.
        return items;
    }

    protected String getLabelId() {
        // Read from the data center on every call, so it follows label switches.
        return services.getMailDataCenter().currentLabelId();
    }

    protected MailItemView createMailItemView() {
        MailItemView view = new MailItemView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setItemViewCache(PreloadedMailItemViewCache cache) {
        itemViewCache = cache;
    }

    public Context getContext() {
        return context;
    }

    /** Whether the list has more pages to load. */
    protected boolean shouldLoadMore() {
        return hasMore;
    }

    public String getLogTag() {
        return "MailThreadListAdapter";
    }

    protected boolean isItemActionEnabled(MailThread mailThread) {
        return true;
    }

    public MailListItem getListItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getItemCount minus 1.
        return items.get(position);
    }

    /** The thread at the position, null for a row that is not a thread. */
    public MailThread getThread(int position) {
        MailListItem item = items.get(position);
        // Example: a SearchLoadingItem at the position gives null, while a SearchRet gives itself
        // as a MailThread.
        return item instanceof MailThread ? (MailThread) item : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports TYPE_THREAD, so onCreateViewHolder builds every row as a thread
        // row.
        return TYPE_THREAD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MailThreadViewHolder(createMailItemView());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MailThread thread = getThread(position);
        // Rows that are not threads, or holders of another class, are skipped without binding.
        if (thread != null && holder instanceof MailThreadViewHolder) {
            ((MailThreadViewHolder) holder).mailItemView.bind(thread, isItemActionEnabled(thread));
        }
    }
}
