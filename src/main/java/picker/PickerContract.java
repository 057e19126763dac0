package picker;

import java.util.List;

public interface PickerContract {
    /** One entry of a picker: its text, its key and the entries under it. */
    interface PickData {
        String getContent();

        String getKey();

        List<PickData> getPickDatas();
    }
}
