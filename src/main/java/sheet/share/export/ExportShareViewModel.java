package sheet.share.export;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Between a sheet and its export-share sheet: the sheet offers the export kinds ("image", "text"),
 * the share sheet reports the one picked, or null when it was cancelled.
 */
public class ExportShareViewModel extends ViewModel {
    private final MutableLiveData<String[]> shareItems = new MutableLiveData<>();
    private final MutableLiveData<String> pickedItem = new MutableLiveData<>();

    public LiveData<String[]> getShareItems() {
        return shareItems;
    }

    public void setShareItems(String... items) {
        shareItems.setValue(items);
    }

    public LiveData<String> getPickedItem() {
        return pickedItem;
    }

    public void onClickItem(String item) {
        pickedItem.setValue(item);
    }

    public void onCancel() {
        pickedItem.setValue(null);
    }
}
