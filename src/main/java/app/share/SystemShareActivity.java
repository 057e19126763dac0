/*
 * Hosts the screen for content handed in by another app. It builds SystemShareData from the
 * launching intent and the calling package, then wires a SharePresenter over ShareModelImpl with
 * itself as the view. The two buttons call the presenter's share actions, and presenter.create()
 * runs after they are wired. Loaded data fills the title, content and attachment-count fields.
 * Results and errors share one text view, and onDestroy hands teardown to the presenter before the
 * activity's own.
 */
package app.share;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.lark.app.R;
import com.ss.android.lark.biz.core.api.CommonShareData;
import com.ss.android.lark.share.dto.SystemShareData;

/** Receives what another app shares through the system share sheet. */
public class SystemShareActivity extends FragmentActivity implements SharePresenter.ShareView {
    private SharePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);
        // getCallingPackage is non-null only when this activity was started for a result, so the
        // share data may carry no caller package.
        SystemShareData shareData = SystemShareData.fromIntent(getIntent(), getCallingPackage());
        presenter = new SharePresenter(new ShareModelImpl(shareData, this), this);
        findViewById(R.id.share_to_self).setOnClickListener(v -> presenter.shareToSelf());
        findViewById(R.id.share_to_chat).setOnClickListener(v -> presenter.shareToChat());
        presenter.create();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showShareData(CommonShareData data) {
        text(R.id.share_title).setText(data.getTitle());
        text(R.id.share_content).setText(data.getContent());
        // A null attachment list counts as zero. For example, two images, an empty video list and
        // a null file list format as 2, 0, 0.
        int images = data.getImages() == null ? 0 : data.getImages().size();
        int videos = data.getVideos() == null ? 0 : data.getVideos().size();
        int files = data.getFiles() == null ? 0 : data.getFiles().size();
        text(R.id.share_attachments).setText(getString(R.string.share_attachments, images, videos, files));
    }

    @Override
    public void showResult(boolean shared) {
        text(R.id.share_result).setText(shared ? R.string.share_sent : R.string.share_not_sent);
    }

    @Override
    public void showError(String message) {
        // Errors reuse the result line, so a later result replaces the error text and the other
        // way round.
        text(R.id.share_result).setText(message);
    }

    private TextView text(int id) {
        return findViewById(id);
    }
}
