/*
 * Holds a search-history row, looks up its text view once in the constructor, and bindText then
 * sets that view's text on each bind.
 */
package mail.search.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.lark.dajybz611.R;

class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private TextView textView;
    SearchHistoryViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        bindViews();
    }

    private void bindViews() {
        textView =  this.itemView.findViewById(R.id.mail_search_history_item_text);
    }

    void bindText(String text) {
        textView.setText(text);
    }
}
