package com.bytedance.ee.bear.list.list;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.ee.bear.contract.AccountService;
import com.bytedance.ee.bear.list.dto.Document;
import com.ss.android.lark.app.R;
import com.ss.android.lark.passportc.api.SignInStandIn;
import com.ss.android.lark.passportc.entity.UserSession;

/**
 * The docs list: the signed-in user's documents from the user's file-list cache, refreshed from
 * the docs server whenever the screen comes back; a tap opens a document unless its key is no
 * longer valid.
 */
public class DocumentListActivity extends FragmentActivity {
    DocumentListViewImpl view;
    private DocumentListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.docs_list_activity);
        view = new DocumentListViewImpl(findViewById(R.id.docs_root));
        presenter = new DocumentListPresenter(new DocumentListModelImpl(), view, this, this::open);
        presenter.create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserSession session = SignInStandIn.get().getSession();
        view.adapter.setAccount(new AccountService.Account(session == null ? null : session.getUserId()));
        view.onResume();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    private void open(Document document) {
        ((TextView) findViewById(R.id.docs_opened)).setText(document.getDisplayTitle());
    }
}
