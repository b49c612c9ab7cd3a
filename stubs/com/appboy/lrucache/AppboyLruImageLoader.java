package com.appboy.lrucache;

import android.graphics.Bitmap;

/**
 * Stand-in for Appboy 1.x's image cache (not served): its R8-named disk-cache task (c_2), whose
 * result the old app's merged runnable hands on; no Appboy images are cached here.
 */
public class AppboyLruImageLoader {
    public static class c_2 {
        public static void a(c_2 task, Bitmap bitmap) {
        }
    }
}
