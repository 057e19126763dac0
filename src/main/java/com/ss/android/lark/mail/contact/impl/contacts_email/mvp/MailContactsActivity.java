/*
 * Shows the signed-in user's mail contacts as swipeable cards in a vertical list, below a button
 * that opens CardSelectActivity for the same user id. reload refills the list from
 * MailServer.contacts, both at creation and after each delete. Each row binds one map entry,
 * showing the value as the name and the key as the subtitle. Check boxes add or remove that key in
 * the selected set, which belongs to this activity instance and is not cleared by reload.
 */
package com.ss.android.lark.mail.contact.impl.contacts_email.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.lark.sdk.MailServer;
import com.norriren.component.blockit.hashtag.widget.SwipeLayout;
import com.norriren.component.ui.imageview.LKUIRoundedImageView;
import com.norriren.component.universe_design.checkbox.UDCheckBox;
import com.ss.android.lark.app.R;
import com.ss.android.lark.mail.impl.Host;

import app.cardselect.CardSelectActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The mail contacts: one business card per contact; its check box selects it, delete removes it.
 * The button above opens the picker of the business cards kept under the same account.
 */
public class MailContactsActivity extends FragmentActivity {
    /**
     * Entries copied from the server's contact map on each reload; the adapter reads positions
     * from this list, so it changes only together with notifyDataSetChanged.
     */
    final List<Map.Entry<String, String>> contacts = new ArrayList<>();
    /**
     * Keys of the checked contacts; because checks are kept by key rather than by position, a
     * check survives a reload that shifts the rows.
     */
    final Set<String> selected = new HashSet<>();
    private final RecyclerView.Adapter<BusinessCardViewHolder> adapter = new RecyclerView.Adapter<BusinessCardViewHolder>() {
        @Override
        public BusinessCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BusinessCardViewHolder(card(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(BusinessCardViewHolder holder, int position) {
            Map.Entry<String, String> contact = contacts.get(position);
            holder.userNameView.setText(contact.getValue());
            holder.userSubTitleView.setText(contact.getKey());
            // A recycled holder still carries the listener of the contact it showed before, and
            // setChecked would fire it and add or remove that earlier contact's key, so the old
            // listener is detached first.
            holder.checkBox.setOnCheckedChangeListener(null);
            // The box state is rebuilt from the selected set on every bind, so a check survives
            // scrolling and recycling.
            holder.checkBox.setChecked(selected.contains(contact.getKey()));
            holder.checkBox.setOnCheckedChangeListener((box, checked) -> {
                if (checked) {
                    selected.add(contact.getKey());
                } else {
                    selected.remove(contact.getKey());
                }
            });
            holder.deleteView.setOnClickListener(v -> {
                // Removes the contact by key for the current user, then refetches the whole list
                // instead of removing the row locally.
                MailServer.removeContact(Host.get().getUserId(), contact.getKey());
                reload();
            });
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setId(R.id.mail_contacts_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        Button cards = new Button(this);
        cards.setId(R.id.mail_open_cards);
        cards.setText(R.string.mail_open_cards);
        // The account id extra is the signed-in user id, read at click time, so it is null if no
        // session exists at that moment.
        cards.setOnClickListener(v -> startActivity(new Intent(this, CardSelectActivity.class)
                .putExtra(CardSelectActivity.ACCOUNT_ID, Host.get().getUserId())));
        page.addView(cards);
        page.addView(list);
        setContentView(page);
        // The first fill happens only after the adapter is attached; nothing refreshes the list on
        // resume.
        reload();
    }

    void reload() {
        contacts.clear();
        contacts.addAll(MailServer.contacts(Host.get().getUserId()).entrySet());
        adapter.notifyDataSetChanged();
    }

    /** A card row with the view ids that BusinessCardViewHolder binds. */
    private static SwipeLayout card(Context context) {
        SwipeLayout root = new SwipeLayout(context);
        root.setId(14004);
        // RecyclerView.LayoutParams because this root is the row item itself: full width, with a
        // height that fits its content.
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView delete = new TextView(context);
        delete.setId(14395);
        delete.setText(R.string.mail_contact_delete);
        root.addView(delete);
        LinearLayout card = new LinearLayout(context);
        card.setId(11293);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(0xFFFFFFFF);
        UDCheckBox checkBox = new UDCheckBox(context);
        checkBox.setId(13824);
        LKUIRoundedImageView avatar = new LKUIRoundedImageView(context);
        avatar.setId(12150);
        TextView name = new TextView(context);
        name.setId(14496);
        TextView subtitle = new TextView(context);
        subtitle.setId(14479);
        android.view.View divider = new android.view.View(context);
        divider.setId(11059);
        card.addView(checkBox);
        card.addView(avatar);
        card.addView(name);
        card.addView(subtitle);
        // The divider is one pixel tall, because LayoutParams sizes are in pixels, and spans the
        // card's full width.
        card.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(card);
        return root;
    }
}
