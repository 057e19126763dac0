/*
 * Writes a 4x4 PNG into the cache directory and opens the preview activity on its path. It then
 * checks that the image view received a drawable and that the preview container has a parent. The
 * try-with-resources closes the stream before the activity is built, so the file is complete when
 * its path is passed in.
 */
package app.screenshot;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotPreviewActivityTest {
    @Test
    public void showsTheScreenshotFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path goes in through the activity's own intent factory.
        ScreenshotPreviewActivity activity = Robolectric.buildActivity(ScreenshotPreviewActivity.class,
                ScreenshotPreviewActivity.intent(context, file.getPath())).setup().get();
        assertNotNull(activity.binding.imageView.getDrawable());
        assertNotNull(activity.binding.previewContainer.getParent());
    }
}
