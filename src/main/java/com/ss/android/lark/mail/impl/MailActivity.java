/*
 * Lists the mail threads of the data center's current label and lets a long press run a
 * read-state, archive, move or label action on one thread. Actions go to the shared action
 * service, where this activity also listens, and every change it hears refetches the whole list
 * for the current label. onCreate assigns services before building the adapter and registering the
 * listener, and onDestroy removes the listener. While resumed, the activity marks the mail tab
 * visible in Host, and the search button places MailSearchFragment over the page.
 */
package com.ss.android.lark.mail.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.lark.sdk.MailServer;
import com.ss.android.lark.app.R;
import com.ss.android.lark.mail.contact.impl.contacts_email.mvp.MailContactsActivity;
import com.ss.android.lark.mail.impl.action.AbsChangeMailAction;
import com.ss.android.lark.mail.impl.entity.MailThread;
import com.ss.android.lark.mail.impl.home.threadlist.MailThreadListAdapter;
import com.ss.android.lark.mail.impl.service.MailActionService;
import com.ss.android.lark.mail.impl.service.MailClientService;
import com.ss.android.lark.mail.userscope.utils.ServiceCollections;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mail.action.AddLabelAction;
import mail.action.ArchiveThreadsAction;
import mail.action.MarkReadAction;
import mail.action.MoveToLabelAction;
import mail.search.ui.MailSearchFragment;

/**
 * The mail screen: the threads of the current label; a long press offers the thread actions, the
 * search button opens the search page, the contacts button the mail contacts.
 */
public class MailActivity extends FragmentActivity implements MailActionService.ActionListener {
    private ServiceCollections services;
    MailThreadListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mail_activity);
        services = ServiceCollections.current();
        MailClientService.getInstance();
        adapter = new MailThreadListAdapter(services, this, 0) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                MailThread thread = getThread(position);
                // The thread is captured at bind time, so a recycled row acts on the thread it
                // shows now, not the one it first showed.
                holder.itemView.setOnLongClickListener(v -> showActions(v, thread));
            }
        };
        RecyclerView list = findViewById(R.id.mail_thread_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // replace swaps whatever the container holds, and addToBackStack lets Back remove the
        // search page instead of finishing the activity.
        findViewById(R.id.mail_search).setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.mail_search_container, new MailSearchFragment()).addToBackStack(null).commit());
        findViewById(R.id.mail_open_contacts).setOnClickListener(v -> startActivity(new Intent(this, MailContactsActivity.class)));
        // Registered here and removed in onDestroy, so the action service stops calling this
        // activity once it is destroyed.
        services.getActionService().addListener(this);
        reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Host.get().setMailTabVisible(true);
    }

    @Override
    protected void onPause() {
        // The flag is cleared before super.onPause, so it is false from the moment pausing begins;
        // together with onResume it is true only between resume and pause.
        Host.get().setMailTabVisible(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        services.getActionService().removeListener(this);
        super.onDestroy();
    }

    private void reload() {
        // Threads are read for whichever label is current at call time; hasMore is false, so the
        // adapter never reports further pages.
        adapter.setItems(services.getMailDataCenter().threadsIn(services.getMailDataCenter().currentLabelId()), false);
    }

    @Override
    public void onActionChanged(AbsChangeMailAction action) {
        // Any action, applied or undone, replaces the list with a fresh read instead of patching
        // the changed row.
        reload();
    }

    /** Read, unread, archive, a move into each folder and each label not on the thread. */
    boolean showActions(View anchor, MailThread thread) {
        // The label being viewed: it is the source for the read, archive and move actions and is
        // left out of the move and label entries.
        String from = services.getMailDataCenter().currentLabelId();
        PopupMenu popup = new PopupMenu(this, anchor);
        Menu menu = popup.getMenu();
        add(menu, getString(R.string.mail_action_read)).setOnMenuItemClickListener(i -> run(new MarkReadAction(services, thread.getId(), from, true)));
        add(menu, getString(R.string.mail_action_unread)).setOnMenuItemClickListener(i -> run(new MarkReadAction(services, thread.getId(), from, false)));
        // The current label is passed both as the source and as the one-element list of labels for
        // the archived thread.
        add(menu, getString(R.string.mail_action_archive)).setOnMenuItemClickListener(i -> run(new ArchiveThreadsAction(services,
                Collections.singletonList(thread.getId()), from, Collections.singletonList(from))));
        for (String labelId : labels()) {
            // isFolder may return null, and such a label gets no entry. Example: with labels A (a
            // folder) and B (not a folder) and current label A, only B appears, as an add-label
            // entry; with current label C, A appears as a move and B as a label.
            Boolean folder = MailServer.isFolder(services.getAccountManager().getCurrentAccountId(), labelId);
            if (labelId.equals(from) || folder == null) {
                continue;
            }
            // The label id fills the string resource's format argument, so menu titles show ids.
            String title = getString(folder ? R.string.mail_action_move : R.string.mail_action_label, labelId);
            add(menu, title).setOnMenuItemClickListener(i -> run(folder
                    ? new MoveToLabelAction(services, thread.getId(), from, labelId)
                    : new AddLabelAction(services, thread.getId(), labelId)));
        }
        popup.show();
        // Returning true tells Android the long press was consumed.
        return true;
    }

    private static android.view.MenuItem add(Menu menu, String title) {
        // Item ids follow insertion order: read is 0, unread is 1, archive is 2, and label entries
        // count up from 3, so each id is distinct.
        return menu.add(Menu.NONE, menu.size(), Menu.NONE, title);
    }

    private List<String> labels() {
        return Arrays.asList(MailServer.labelIds(services.getAccountManager().getCurrentAccountId()));
    }

    private boolean run(AbsChangeMailAction action) {
        services.getActionService().executeAction(action);
        // Returning true marks the menu click as handled.
        return true;
    }
}
