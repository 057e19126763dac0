package sheet.share.export;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

/**
 * A sheet's "share" action: offers the sheet as a picture or as text in the export-share sheet and
 * hands the pick (null when cancelled) to the sheet, then closes the share sheet.
 */
public final class ExportShareAction {
    private ExportShareAction() {
    }

    public static ExportShareSheet show(FragmentActivity activity, Observer<String> onPicked) {
        ExportShareViewModel viewModel = new ViewModelProvider(activity).get(ExportShareViewModel.class);
        viewModel.setShareItems("image", "text");
        ExportShareSheet sheet = new ExportShareSheet();
        viewModel.getPickedItem().removeObservers(activity);
        viewModel.getPickedItem().observe(activity, item -> {
            onPicked.onChanged(item);
            if (item != null && sheet.isAdded()) {
                sheet.dismiss();
            }
        });
        sheet.show(activity.getSupportFragmentManager(), "export_share");
        return sheet;
    }
}
