/*
 * RecyclerView adapter that puts caller-supplied header views before the document rows. Document i
 * sits at adapter position header count plus i, and every data change notifies that offset
 * position. Header rows are bare LinearLayout frames into which the header view is moved at bind
 * time; document rows are TextViews showing the display title. Taps and long presses go to the
 * single operate listener, with the position re-read at click time.
 */
package com.bytedance.ee.bear.list.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ee.bear.contract.AccountService;
import com.bytedance.ee.bear.list.dto.Document;

import java.util.ArrayList;
import java.util.List;

/** The docs list's rows: header views first, then one title row per document. */
public class DocumentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DocumentListAdapter {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_DOCUMENT = 2;

    private final List<View> headers = new ArrayList<>();
    private List<Document> data = new ArrayList<>();
    private OnItemOperateListener operateListener;
    private OnItemChildClickListener childClickListener;
    private OnItemSelectListener selectListener;
    private AccountService.Account account;
    private boolean multiSelect;

    @Override public List<Document> getData() { return data; }

    @Override
    public void setData(List<Document> data) {
        // Copies the input, so later edits to the caller's list leave the rows unchanged until the
        // next setData().
        this.data = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public int addHeaderView(View view) {
        headers.add(view);
        // The new header goes after the existing ones, at position size minus one, just before the
        // first document.
        notifyItemInserted(headers.size() - 1);
        return headers.size() - 1;
    }

    @Override public int getHeaderLayoutCount() { return headers.size(); }

    @Override
    public void removeHeaderView(View view) {
        // A view that is not a header is ignored.
        int index = headers.indexOf(view);
        if (index >= 0) {
            headers.remove(index);
            notifyItemRemoved(index);
        }
    }

    @Override
    public void removeItemAt(int position) {
        data.remove(position);
        // Shifted past the headers: with 2 headers, removing document 3 notifies adapter position
        // 5.
        notifyItemRemoved(headers.size() + position);
    }

    @Override
    public void updateItemAt(int position, Document document) {
        data.set(position, document);
        notifyItemChanged(headers.size() + position);
    }

    @Override public void setAccount(AccountService.Account account) { this.account = account; }
    @Override public void setMultiSelectMode(boolean multiSelect) { this.multiSelect = multiSelect; notifyDataSetChanged(); }
    @Override public void setOnItemSelectListener(OnItemSelectListener listener) { selectListener = listener; }
    @Override public void setOnItemOperateListener(OnItemOperateListener listener) { operateListener = listener; }
    @Override public void setOnItemChildClickListener(OnItemChildClickListener listener) { childClickListener = listener; }

    @Override
    public int getItemCount() {
        return headers.size() + data.size();
    }

    @Override
    public int getItemViewType(int index) {
        return index < headers.size() ? TYPE_HEADER : TYPE_DOCUMENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == TYPE_HEADER ? new LinearLayout(parent.getContext()) : new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < headers.size()) {
            LinearLayout frame = (LinearLayout) holder.itemView;
            frame.removeAllViews();
            View header = headers.get(position);
            // A view can have only one parent, so a header still held by an older frame is
            // detached first; addView would throw otherwise.
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            frame.addView(header);
            return;
        }
        int index = position - headers.size();
        Document document = data.get(index);
        TextView row = (TextView) holder.itemView;
        row.setText(document.getDisplayTitle());
        // Padding is in raw pixels, not dp.
        row.setPadding(32, 32, 32, 32);
        row.setOnClickListener(v -> {
            // Read at click time because rows may have moved since binding. NO_POSITION (-1) or a
            // header position gives a negative index, which is ignored.
            int current = holder.getAdapterPosition() - headers.size();
            if (operateListener == null || !operateListener.isOperable() || current < 0) {
                return;
            }
            // In multi-select mode a tap checks the row instead of opening it.
            if (multiSelect) {
                operateListener.onItemCheck(v, current, data.get(current), false);
            } else {
                operateListener.onItemClick(v, current, data.get(current), false);
            }
        });
        row.setOnLongClickListener(v -> {
            int current = holder.getAdapterPosition() - headers.size();
            if (operateListener != null && operateListener.isOperable() && current >= 0) {
                operateListener.onItemLongClick(v, current, data.get(current), false);
            }
            // Consumes the long press even when nothing is reported, so no click follows it.
            return true;
        });
    }
}
