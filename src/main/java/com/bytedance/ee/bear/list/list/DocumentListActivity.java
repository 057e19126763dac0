package com.bytedance.ee.bear.list.list;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.ee.bear.contract.AccountService;
import com.bytedance.ee.bear.list.dto.Document;
import com.ss.android.lark.app.R;
import com.ss.android.lark.passportc.api.SignInStandIn;
import com.ss.android.lark.passportc.entity.UserSession;
import com.ss.android.lark.thirdshare.base.export.ShareEntity;
import com.ss.android.lark.thirdshare.base.export.SharePanel;
import com.ss.android.lark.thirdshare.lark.export.bean.InAppShareAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collections;

import sheet.share.export.ExportShareAction;

/**
 * The docs list: the signed-in user's documents from the user's file-list cache, refreshed from
 * the docs server whenever the screen comes back; a tap opens a document unless its key is no
 * longer valid; a long press shares it.
 */
public class DocumentListActivity extends FragmentActivity {
    DocumentListViewImpl view;
    private DocumentListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.docs_list_activity);
        view = new DocumentListViewImpl(findViewById(R.id.docs_root));
        presenter = new DocumentListPresenter(new DocumentListModelImpl(), view, this, this::open, this::share);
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

    /** The share action: the export sheet picks picture or text, the share panel where it goes. */
    private void share(Document document) {
        ExportShareAction.show(this, pick -> {
            if (pick != null) {
                SharePanel.show(this, "text".equals(pick) ? ShareEntity.text(document.getDisplayTitle()) : ShareEntity.image(picture(document)),
                        Collections.singletonList(InAppShareAction.getInstance()));
            }
        });
    }

    /** The document as a picture: its title drawn into a PNG file. */
    private String picture(Document document) {
        TextView title = new TextView(this);
        title.setText(document.getDisplayTitle());
        title.measure(0, 0);
        title.layout(0, 0, Math.max(1, title.getMeasuredWidth()), Math.max(1, title.getMeasuredHeight()));
        Bitmap bitmap = Bitmap.createBitmap(title.getWidth(), title.getHeight(), Bitmap.Config.ARGB_8888);
        title.draw(new Canvas(bitmap));
        File file = new File(getCacheDir(), "share-" + document.getDocId() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file.getPath();
    }
}
