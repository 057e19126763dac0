/*
 * Assembles the tab detail screen. It builds the model and view, attaches both to the base MVP
 * class, links them to each other, then creates a presenter over them and makes it the view's
 * delegate. On destroy, the base class tears down first and the presenter is released after.
 */
package app.vc.tabdetail;

import androidx.fragment.app.Fragment;

import com.bytedance.lark.rustclient.api.RustClient;
import com.ss.android.vc.meeting.module.tab3.detail.BaseDetailMvp;
import com.ss.android.vc.meeting.module.tab3.detail.VCTabDetailEntryParam;

public class TabDetailController extends BaseDetailMvp {

    private final TabDetailPresenter presenter;

    public TabDetailController(Fragment host, VCTabDetailEntryParam entryParam, RustClient rustClient) {
        super();
        TabDetailModelImpl model = new TabDetailModelImpl(entryParam, rustClient);
        TabDetailViewImpl view = new TabDetailViewImpl(host, entryParam);
        bindViewAndModel(view, model);
        this.presenter = new TabDetailPresenter(model, view);
        // The delegate is set last, so the presenter receives a view and model that already
        // reference each other.
        view.setViewDelegate(presenter);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    // Attaches both to the base, then links view and model to each other
    public void bindViewAndModel(TabDetailView view, TabDetailModel model) {
        super.attach(view, model);
        view.bindModel(model);
        model.bindView(view);
    }
}
