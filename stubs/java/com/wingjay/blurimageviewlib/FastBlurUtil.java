/*
 * A replacement for the unobtainable library BlurImageView (com.wingjay:blurimageviewlib), written
 * from the app's callers: a box blur that always returns a new bitmap. The input is never blurred
 * in place, whatever canReuseInBitmap says, since the app passes bitmaps that Glide caches.
 */
package com.wingjay.blurimageviewlib;

import android.graphics.Bitmap;

public class FastBlurUtil {

    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        int w = sentBitmap.getWidth();
        int h = sentBitmap.getHeight();
        int[] pixels = new int[w * h];
        sentBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius > 0) {
            int[] rows = new int[w * h];
            // Each row, then each column, averaged over 2 * radius + 1 pixels.
            blur(pixels, rows, h, w, w, 1, radius);
            blur(rows, pixels, w, h, 1, w, radius);
        }
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        return blurred;
    }

    /**
     * Averages every line of in into out: lines lines of length pixels, lineStep apart, whose
     * pixels are step apart. The window is cut short at the ends of a line.
     */
    private static void blur(int[] in, int[] out, int lines, int length, int lineStep, int step, int radius) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                int a = 0, r = 0, g = 0, b = 0;
                for (int k = from; k <= to; k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                int n = to - from + 1;
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
