/*
 * Holds a mail list row's MailItemView and keeps its two tag TextViews in final fields, read once
 * in the constructor, so that binders can reach them directly.
 */
package threadholder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.lark.mail.impl.home.threadlist.listitem.MailItemView;

public class MailThreadViewHolder extends RecyclerView.ViewHolder {
    public final MailItemView mailItemView;
    public final TextView firstTagView;
    public final TextView secondTagView;

    public MailThreadViewHolder(MailItemView itemView) {
        super(itemView);
        mailItemView = itemView;
        firstTagView = itemView.firstTagView;
        secondTagView = itemView.secondTagView;
    }
}
