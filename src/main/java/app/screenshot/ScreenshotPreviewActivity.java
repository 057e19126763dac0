/*
 * Displays an image file as a bitmap. Callers build the launch intent with intent(), which stores
 * the path under a private extra key that onCreate reads back.
 */
package app.screenshot;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/** Shows a taken screenshot, read from the file the intent names. */
public class ScreenshotPreviewActivity extends FragmentActivity {
    private static final String EXTRA_PATH = "screenshot_path";

    ScreenshotPreviewBinding binding;

    public static Intent intent(Context context, String path) {
        return new Intent(context, ScreenshotPreviewActivity.class).putExtra(EXTRA_PATH, path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ScreenshotPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String path = getIntent().getStringExtra(EXTRA_PATH);
        // Without a path the view stays empty. If the file can't be decoded, decodeFile returns
        // null and the image view is left blank as well.
        if (path != null) {
            binding.imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
