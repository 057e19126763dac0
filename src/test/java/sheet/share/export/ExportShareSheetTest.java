package sheet.share.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExportShareSheetTest {
    private final List<String> picks = new ArrayList<>();

    private ExportShareSheet open(FragmentActivity activity) {
        ExportShareSheet sheet = ExportShareAction.show(activity, picks::add);
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return sheet;
    }

    @Test
    public void showsTitleAndButtonsAndTapPicks() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExportShareSheet sheet = open(activity);
        ViewGroup root = (ViewGroup) sheet.requireView();
        assertEquals("Share", ((TextView) root.getChildAt(0)).getText().toString());
        ViewGroup row = (ViewGroup) root.getChildAt(1);
        assertEquals(2, row.getChildCount());
        assertEquals("Picture", label(row, 0).getText().toString());
        label(row, 1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("text", picks.get(0));
        assertFalse(sheet.isAdded());

        sheet = open(activity);
        sheet.requireDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertNull(picks.get(picks.size() - 1));
    }

    private static TextView label(ViewGroup row, int index) {
        View item = row.getChildAt(index);
        return item.findViewById(com.ss.android.lark.app.R.id.export_item_text);
    }
}
