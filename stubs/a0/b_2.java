// Stand-in for the obfuscated colour-extraction library (a palette): hands the work to AndroidX
// Palette. b(bitmap) starts a builder, d(area) sets the area the bitmap is scaled to, b() builds
// the palette, f() gives its dominant swatch and c() that swatch's colour as HSV.
package a0;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.palette.graphics.Palette;

public final class b_2 {
    private final Palette palette;

    private b_2(Palette palette) {
        this.palette = palette;
    }

    public static a_2 b(Bitmap bitmap) {
        return new a_2(Palette.from(bitmap));
    }

    public d_2 f() {
        Palette.Swatch swatch = palette.getDominantSwatch();
        return swatch == null ? null : new d_2(swatch);
    }

    public static final class a_2 {
        private final Palette.Builder builder;

        a_2(Palette.Builder builder) {
            this.builder = builder;
        }

        public a_2 d(int area) {
            builder.resizeBitmapArea(area);
            return this;
        }

        public b_2 b() {
            return new b_2(builder.generate());
        }
    }

    public static final class d_2 {
        private final Palette.Swatch swatch;

        d_2(Palette.Swatch swatch) {
            this.swatch = swatch;
        }

        public float[] c() {
            float[] hsv = new float[3];
            Color.colorToHSV(swatch.getRgb(), hsv);
            return hsv;
        }
    }
}
