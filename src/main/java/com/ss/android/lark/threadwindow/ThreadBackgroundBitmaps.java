/*
 * Builds tinted overlay bitmaps for a thread background from a blurred source image. The dominant
 * Palette color of the source is clamped to a muted range and painted as a solid fill. A vertical
 * gradient of that color is then screen-blended over the fill. Both bitmaps are created through
 * createBitmap, so BitmapCreateHook can adjust their arguments. drawRoundedRect gives both layers
 * the same shape.
 */
package com.ss.android.lark.threadwindow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import com.ss.android.lark.resources.R;
import com.ss.android.lark.utils.UIHelper;

import bitmap.BitmapCreateHook;
import me.ele.lancet.base.annotations.Skip;

public class ThreadBackgroundBitmaps {

    // 创建前宽高与config可能被调整
    @Skip("com.airbnb.lottie.LottieProperty")
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        Object[] info = BitmapCreateHook.adjustArgs(width,height,config);
        // The hook's values replace the arguments only when exactly three come back, read as
        // width, height and config in that order; any other length keeps the caller's values.
        if (info.length == 3) {
            width = (Integer) info[0];
            height = (Integer) info[1];
            config = (Bitmap.Config) info[2];
        }
        return Bitmap.createBitmap(width, height, config);
    }


    private static void drawRoundedRect(boolean isPhoneLandscape, Canvas canvas, RectF rectF, Paint paint) {
        // Both layers are drawn through this, so their corners match: a 4dp radius when true,
        // square edges otherwise.
        if (isPhoneLandscape) {
            canvas.drawRoundRect(rectF, UIHelper.dp2px(4.0f), UIHelper.dp2px(4.0f), paint);
        } else {
            canvas.drawRect(rectF, paint);
        }
    }

    /**
     * 根据图片取色生成遮罩bitmap
     *
     * @param isPhoneLandscape  是否绘制圆角
     * @return 遮罩bitmap，宽或高为0时返回原图
     */
    public static Bitmap createGradientOverlay(Bitmap blurBitmap, int canvasWidth, int canvasHeight,
                                               boolean isPhoneLandscape) {
        // Bitmap.createBitmap rejects a zero dimension, so the blurred input itself is returned
        // instead of an overlay.
        if (canvasWidth == 0 || canvasHeight == 0) {
            return blurBitmap;
        }

        // Palette scales the source down to at most an eighth of its pixel area before extracting
        // colors; for example, a 400x300 blur is analysed at about 15000 pixels.
        Palette.Swatch swatch = Palette.from(blurBitmap)
                .resizeBitmapArea(blurBitmap.getWidth() * blurBitmap.getHeight() / 8)
                .generate()
                .getDominantSwatch();
        // 色调(0 ~ 360) 色彩(0 ~ 1) 明度(0 ~ 1)
        float hsv[] = new float[3];
        // The resource color is the fallback when Palette finds no dominant swatch; a swatch
        // overwrites all three HSV components.
        Color.colorToHSV(UIHelper.getColor(R.color.msg_menu_press), hsv);
        if (swatch != null) {
            Color.colorToHSV(swatch.getRgb(), hsv);
        }
        // Hue is kept, saturation is capped at 0.5, and brightness is held within 0.3 to 0.5; for
        // example, HSV (200, 0.8, 0.9) becomes (200, 0.5, 0.5).
        int startColor = Color.HSVToColor(new float[]{
                hsv[0], clampSaturation(hsv[1]), clampValue(hsv[2])
        });


        // 创建bitmap
        Bitmap bitmap = createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_4444);

        // 创建canvas 并设置底层bitmap
        Canvas canvas = new Canvas(bitmap);

        // 绘制的rectF
        RectF rectF = new RectF(0, 0, canvasWidth, canvasHeight);
        canvas.drawARGB(0, 0, 0, 0);

        Paint paint = new Paint();
        // 抗锯齿
        paint.setAntiAlias(true);
        // 设置颜色
        paint.setColor(startColor);
        // 有圆角绘制圆角
        drawRoundedRect(isPhoneLandscape, canvas, rectF, paint);
        // SCREEN lightens the solid fill where the gradient is opaque; with alpha 178 at the top
        // fading to 0 at the bottom, the top is lighter and the bottom keeps the base color.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));

        Bitmap gradientBitmap = createLinearGradientBitmap(
                ColorUtils.setAlphaComponent(startColor, 178),
                ColorUtils.setAlphaComponent(startColor, 0), canvasWidth, canvasHeight,
                isPhoneLandscape);

        canvas.drawBitmap(gradientBitmap, 0, 0, paint);

        return bitmap;
    }

    // 创建线性渐变Bitmap
    public static Bitmap createLinearGradientBitmap(int startColor, int endColor, int width, int height, boolean isPhoneLandscape) {
        final Bitmap bitmap = ThreadBackgroundBitmaps.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        final Canvas canvas = new Canvas();

        canvas.setBitmap(bitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Shader shader = new LinearGradient(0, 0, 0, bitmap.getHeight(), startColor, endColor,
                Shader.TileMode.CLAMP);
        RectF rectF = new RectF(0, 0,bitmap.getWidth(), bitmap.getHeight());
        Paint paint = new Paint();
        paint.setShader(shader);
        // 有圆角绘制圆角
        drawRoundedRect(isPhoneLandscape, canvas, rectF, paint);
        return bitmap;
    }

    private static float clampSaturation(float saturation) {
        if (saturation < 0.00f) {
            return 0.00f;
        } else if (saturation >= 0.00f && saturation <= 0.50) {
            return saturation;
        } else {
            return 0.50f;
        }
    }

    private static float clampValue(float value) {
        if (value < 0.30) {
            return 0.30f;
        } else if (value >= 0.30f && value <= 0.50) {
            return value;
        } else {
            return 0.50f;
        }
    }

}
