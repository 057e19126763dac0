package mail.search.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.lark.dajybz611.R;
import com.ss.android.lark.mail.userscope.utils.ServiceCollections;

/** The offline footer; it can also say that the results come from the mail cache. */
class NoNetFooterViewHolder extends RecyclerView.ViewHolder {
    NoNetFooterViewHolder(ServiceCollections services, View view, Context context) {
        super(view);
    }

    void setCacheVisible(boolean visible) {
        itemView.findViewById(R.id.mail_search_no_net_cache_entry).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
