package com.bytedance.ee.bear.list.list;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ee.bear.contract.AccountService;
import com.bytedance.ee.bear.list.dto.Document;
import com.bytedance.lark.sdk.DocsServer;
import com.ss.android.lark.app.R;
import com.ss.android.lark.passportc.api.SignInStandIn;
import com.ss.android.lark.passportc.entity.UserSession;

import java.util.ArrayList;

import app.filelist.FileEntry;

/**
 * The docs list: the signed-in user's cached documents, shown anew for whoever is signed in when
 * the screen comes back; a tap opens a document unless its key is no longer valid.
 */
public class DocumentListActivity extends FragmentActivity implements DocumentListAdapter.OnItemOperateListener {
    final DocumentRecyclerAdapter adapter = new DocumentRecyclerAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.docs_list_activity);
        RecyclerView list = findViewById(R.id.docs_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setOnItemOperateListener(new LockedDocumentGuard(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserSession session = SignInStandIn.get().getSession();
        String userId = session == null ? null : session.getUserId();
        adapter.setAccount(new AccountService.Account(userId));
        ArrayList<Document> documents = FileEntry.toDocumentList(DocsServer.listEntries(userId));
        for (Document document : documents) {
            document.setKeyInvalid(DocsServer.isKeyRevoked(document.getDocId()));
        }
        adapter.setData(documents);
    }

    private void open(Document document) {
        ((TextView) findViewById(R.id.docs_opened)).setText(document.getDisplayTitle());
    }

    @Override
    public boolean isOperable() {
        return true;
    }

    @Override
    public void onItemClick(View view, int position, Document document, boolean isHeaderItem) {
        open(document);
    }

    @Override
    public void onItemLongClick(View view, int position, Document document, boolean isHeaderItem) {
    }

    @Override
    public void onItemCheck(View view, int position, Document document, boolean isHeaderItem) {
    }

    @Override
    public void onItemSwipe(View view, int position, Document document, boolean isHeaderItem) {
    }
}
