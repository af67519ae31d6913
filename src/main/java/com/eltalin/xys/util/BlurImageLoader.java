/*
 * Builds the blurred header background of a profile page, and grey copies of bitmaps.
 * loadBlurredBackground shows the overlay and then gets a source bitmap. It decodes the default
 * head drawable on the calling thread, or downloads the url on a new thread. It then runs blur and
 * sets the result on the background ImageView, posting through mainHandler when the work ran on
 * the worker thread. blur shrinks the image by SCALE, then applies a horizontal and then a
 * vertical box average of radius RADIUS.
 */
package com.eltalin.xys.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.eltalin.xys.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 个人主页头部的模糊背景，以及图片的灰度处理
 */
public class BlurImageLoader {

    /** 模糊前先缩小的倍数 */
    private static final int SCALE = 8;

    /** 缩小后再做均值模糊的半径（像素） */
    private static final int RADIUS = 3;

    /**
     * Main-thread handler shared by all calls; the worker thread posts through it because
     * ImageView must be updated on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 把头像模糊后设为背景，并显示上层的遮罩；url为空时用默认头像
     */
    public static void loadBlurredBackground(final Context context, final ImageView background,
                                             final ImageView overlay, final String url) {
        // The overlay is shown at once, before any image is ready, and it stays shown even if
        // loading later fails.
        overlay.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(url)) {
            // Decoding and blurring the local drawable happen on the calling thread; if the
            // drawable cannot be decoded, the background is left unchanged.
            Bitmap source = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_head);
            if (source != null) {
                background.setImageBitmap(blur(source));
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap source = download(url);
                // A failed or undecodable download leaves the background as it was.
                if (source == null) {
                    return;
                }
                final Bitmap blurred = blur(source);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        background.setImageBitmap(blurred);
                    }
                });
            }
        }).start();
    }

    /**
     * 返回图片的灰度副本
     */
    public static Bitmap toGrayscale(Bitmap source) {
        // Draws the source through a saturation-0 colour matrix onto a new ARGB_8888 bitmap of the
        // same size; the source is left untouched.
        Bitmap gray = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(gray);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(source, 0, 0, paint);
        return gray;
    }

    private static Bitmap download(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Sets 10-second limits for connecting and for each read; a timeout surfaces as an
            // exception and yields null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            // decodeStream returns null for data that is not a decodable image, and the caller
            // treats that like a failure.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 缩小后做横竖两遍均值模糊
     */
    private static Bitmap blur(Bitmap source) {
        // Shrinking first makes the blur cheap and widens its reach. A 400x300 source becomes
        // 50x37, and a 3-pixel radius there spans about 24 source pixels on each side. Math.max
        // keeps each side at least 1 for images narrower or shorter than 8 pixels.
        int width = Math.max(1, source.getWidth() / SCALE);
        int height = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        // Two one-dimensional passes give a 7x7 box average. pixels is blurred horizontally into
        // temp, then temp is blurred vertically back into pixels, which holds the final result.
        boxBlur(pixels, temp, width, height, true);
        boxBlur(temp, pixels, width, height, false);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static void boxBlur(int[] in, int[] out, int width, int height, boolean horizontal) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = -RADIUS; k <= RADIUS; k++) {
                    int sx = horizontal ? x + k : x;
                    int sy = horizontal ? y : y + k;
                    // Samples outside the image are skipped and count includes only real ones. So
                    // at x = 0 the window covers x 0..3 and divides by 4 instead of 7.
                    if (sx < 0 || sx >= width || sy < 0 || sy >= height) {
                        continue;
                    }
                    int c = in[sy * width + sx];
                    // The unsigned shift keeps alpha in 0..255; a signed shift would make alpha
                    // above 127 negative.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                // Integer division truncates each channel average, and each average stays within
                // 0..255, so the four channels repack without overlap.
                out[y * width + x] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
