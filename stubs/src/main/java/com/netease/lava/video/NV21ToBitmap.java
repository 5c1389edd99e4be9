// Stands in for the RTC engine's NV21ToBitmap (the maker's SDK, not in the tree): converts an NV21 frame to
// an ARGB bitmap (BT.601, full range) in plain Java.
package com.netease.lava.video;

import android.content.Context;
import android.graphics.Bitmap;

public class NV21ToBitmap {
    private static final NV21ToBitmap INSTANCE = new NV21ToBitmap();

    public static NV21ToBitmap getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int lum = nv21[y * width + x] & 0xff;
                int uv = width * height + (y / 2) * width + (x & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                int r = clamp(lum + (int) (1.402f * v));
                int g = clamp(lum - (int) (0.344f * u + 0.714f * v));
                int b = clamp(lum + (int) (1.772f * u));
                argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : Math.min(c, 255);
    }
}
