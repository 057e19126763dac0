/*
 * Shows a bottom sheet of share choices that the view model supplies as a string array, and
 * rebuilds a horizontal row of equal-width buttons each time that array changes. Each button's
 * icon and label carry their item string as a tag, so a click on either sends that string to the
 * view model. Cancelling or dismissing the sheet calls the view model's onCancel. Inflating and
 * clearing views go through helpers that report to the monitors.
 */
package sheet.share.export;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bytedance.ee.bear.browser.plugin.ViewModelHelper;
import com.bytedance.ee.util.ui.UiUtils;
import com.ss.android.lark.app.R;

import bottomsheet.BaseBottomSheet;
import monitor.InflateMonitor;
import monitor.ViewOperationMonitor;

public class ExportShareSheet extends BaseBottomSheet<ExportShareViewModel> implements View.OnClickListener {

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        onSheetDismiss();
    }

    @Override
    protected int getTitleRes() {
        return R.string.CreationMobile_Sheets_Share;
    }

    @Override
    protected ExportShareViewModel createViewModel() {
        return ViewModelHelper.obtain(this, ExportShareViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container) {
        LinearLayout shareLayout = new LinearLayout(getContext());
        shareLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shareLayout.setPadding(UiUtils.dpToPx(4), UiUtils.dpToPx(24), 0, UiUtils.dpToPx(4));
        container.addView(shareLayout, params);
        // The observer is bound to this sheet's lifecycle, and each new array replaces every
        // button in the same captured row.
        viewModel.getShareItems().observe(this, list -> ExportShareSheet.this.populateShareItems(shareLayout, list));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A null array leaves the current buttons untouched. Only "image" and "text" produce buttons;
     * any other string is skipped, and a repeated string produces a repeated button.
     */
    private void populateShareItems(LinearLayout shareLayout, String[] shareItems) {
        if (shareItems == null) {
            return;
        }
        clearLayout(shareLayout);
        // Width 0 with weight 1 makes the buttons share the row equally. For example, two items
        // each get half of the width left after padding and the 4dp end margins.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.setMarginEnd(UiUtils.dpToPx(4));
        buttonParams.weight = 1;
        for (String shareItem : shareItems) {
            if (TextUtils.equals("image", shareItem)) {
                View item = createShareItemView(shareItem, R.drawable.export_share_image_selector, R.string.CreationMobile_Sheets_Pic);
                shareLayout.addView(item, buttonParams);
            } else if (TextUtils.equals("text", shareItem)) {
                View item = createShareItemView(shareItem, R.drawable.export_share_text_selector, R.string.CreationMobile_Sheets_Text);
                shareLayout.addView(item, buttonParams);
            }
        }
    }

    private View createShareItemView(String shareItem, int icon, int stringId) {
        //监控点View_Inflate
        // Monitor point View_Inflate
        View itemView = inflateTimed(LayoutInflater.from(getContext()),
                R.layout.sheet_export_share_item_layout, null);
        // The item is inflated with a null root, so its size in the row comes from the params the
        // caller passes to addView.
        AppCompatImageView itemIcon = itemView.findViewById(R.id.export_item_icon);
        itemIcon.setImageResource(icon);
        // The icon and the label both get the same tag and listener, so tapping either one reports
        // the same item.
        itemIcon.setTag(shareItem);
        itemIcon.setOnClickListener(this);
        TextView text = itemView.findViewById(R.id.export_item_text);
        text.setText(stringId);
        text.setTag(shareItem);
        text.setOnClickListener(this);
        return itemView;
    }

    public static View inflateTimed(LayoutInflater layoutInflater, int layoutId, ViewGroup root) {
        // The start time is read before inflating, so the recorded time covers the inflate call.
        long startTime = System.currentTimeMillis();
        View view = layoutInflater.inflate(layoutId, root);
        InflateMonitor.record(startTime, layoutId, view, layoutInflater);
        return view;
    }

    public static void clearLayout(LinearLayout layout) {
        //监控点View_AddOrRemoveAll
        // Monitor point View_AddOrRemoveAll
        ViewOperationMonitor.record("removeAllViews", null);
        layout.removeAllViews();
    }

    @Override
    protected String getReportId() {
        return "LARK-PSDA-ccm_docs_sheetcard_shareexport";
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Views without a String tag are ignored.
        if (tag instanceof String) {
            viewModel.onClickItem((String) tag);
        }
    }

    @Override
    protected void onSheetDismiss() {
        super.onSheetDismiss();
        // The view model is told about the cancel only after the base class has run its own
        // dismiss handling.
        viewModel.onCancel();
    }
}
