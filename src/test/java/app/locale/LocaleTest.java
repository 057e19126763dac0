/*
 * Checks LocalizedText's lookup of a language-keyed map by the current UI language, and a click
 * listener that drops quick repeats. Unlike a lookup with a default, a language missing from the
 * map gives null, and only an empty map gives an empty string. The click test relies on
 * Robolectric's clock, which only moves when advanced, to place clicks 0 and 250 ms apart.
 */
package app.locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LocaleTest {
    @Test
    public void localizedTextPicksTheUiLanguageEntry() {
        Map<String, String> value = new HashMap<>();
        value.put("zh_cn", "你好");
        value.put("en_us", "Hello");
        assertEquals("Hello", LocalizedText.getLocalizedText(value));
        RuntimeEnvironment.setQualifiers("+ja-rJP");
        // The map has no Japanese entry and no default to fall back on, so the result is null.
        assertNull(LocalizedText.getLocalizedText(value));
        assertEquals("", LocalizedText.getLocalizedText(new HashMap<>()));
    }

    @Test
    public void firstClickPassesAndQuickRepeatsAreDropped() {
        List<View> clicks = new ArrayList<>();
        ThrottledClickListener listener = new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                clicks.add(v);
            }
        };
        View view = new View(RuntimeEnvironment.getApplication());
        // The clock starts below 200 ms and stays put, so the first two clicks happen at the same
        // instant.
        assertTrue(SystemClock.uptimeMillis() < 200);
        assertTrue(listener.performThrottledClick(view));
        // The repeat at the same instant is dropped and never reaches onThrottledClick.
        assertFalse(listener.performThrottledClick(view));
        // After 250 ms the third click passes, which makes two recorded clicks.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(250));
        assertTrue(listener.performThrottledClick(view));
        assertEquals(2, clicks.size());
    }
}
