/*
 * Lays out a vertical column with the subject and summary views, followed by a horizontal strip
 * that holds the two tag views. bind refills all of them each time it is called. The actions flag
 * passed to bind is only stored here and read back through isActionsEnabled.
 */
package com.ss.android.lark.mail.impl.home.threadlist.listitem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.lark.mail.impl.entity.MailLabelEntity;
import com.ss.android.lark.mail.impl.entity.MailThread;

import java.util.List;

/** One thread row: subject, summary and the thread's first two labels as tags. */
public class MailItemView extends LinearLayout {
    public final TextView subjectView;
    public final TextView summaryView;
    public final TextView firstTagView;
    public final TextView secondTagView;
    private boolean actionsEnabled = true;

    public MailItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        subjectView = add(context);
        summaryView = add(context);
        // A LinearLayout is horizontal by default, so the two tags sit side by side.
        LinearLayout tags = new LinearLayout(context);
        firstTagView = new TextView(context);
        secondTagView = new TextView(context);
        tags.addView(firstTagView);
        tags.addView(secondTagView);
        addView(tags);
    }

    private TextView add(Context context) {
        TextView view = new TextView(context);
        addView(view);
        return view;
    }

    public void bind(MailThread thread, boolean actionsEnabled) {
        this.actionsEnabled = actionsEnabled;
        subjectView.setText(thread.getSubject());
        summaryView.setText(thread.getSummary());
        List<MailLabelEntity> labels = thread.getLabels();
        // Each tag shows a label's id, not a name. A thread with one label hides the second tag,
        // and a thread with none hides both. getLabels must not return null, since size() is
        // called on it.
        bindTag(firstTagView, labels.size() > 0 ? labels.get(0).getId() : null);
        bindTag(secondTagView, labels.size() > 1 ? labels.get(1).getId() : null);
    }

    private static void bindTag(TextView view, String label) {
        view.setText(label);
        view.setVisibility(label == null ? View.GONE : View.VISIBLE);
    }

    /** Whether swipe and long-press actions are offered on this row. */
    public boolean isActionsEnabled() {
        return actionsEnabled;
    }
}
