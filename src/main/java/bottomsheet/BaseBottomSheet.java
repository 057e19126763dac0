package bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModel;

/**
 * A sheet over the page: a title and the content that the subclass adds, driven by its view model.
 */
public abstract class BaseBottomSheet<VM extends ViewModel> extends DialogFragment {
    protected VM viewModel;

    protected abstract int getTitleRes();

    protected abstract VM createViewModel();

    protected abstract void onCreateContent(LayoutInflater inflater, ViewGroup container);

    /** The id under which the sheet's use is reported. */
    protected abstract String getReportId();

    /** Called when the user closes the sheet. */
    protected void onSheetDismiss() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout sheet = new LinearLayout(inflater.getContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(getTitleRes());
        sheet.addView(title);
        onCreateContent(inflater, sheet);
        return sheet;
    }
}
