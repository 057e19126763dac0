/*
 * Leaf picker entry with display content and a key, both fixed after construction since there are
 * no setters.
 */
package app.picker;

import java.util.List;

import picker.PickerContract;

public class PickItem implements PickerContract.PickData {
    private String content;
    private String key;

    public PickItem(String content, String key) {
        this.content = content;
        this.key = key;
    }
    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public List<PickerContract.PickData> getPickDatas() {
        return null;
    }
}
