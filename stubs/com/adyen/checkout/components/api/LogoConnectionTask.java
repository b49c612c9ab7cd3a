package com.adyen.checkout.components.api;

import android.graphics.drawable.BitmapDrawable;

/**
 * Stand-in for Adyen Checkout 4's payment-method logo download (not served) under the R8-named
 * members the old app's merged runnables hand on to (a: the download, b: its result); no logos are
 * downloaded here, so they do nothing.
 */
public class LogoConnectionTask {
    public static void a(LogoConnectionTask task) {
    }

    public static void b(LogoConnectionTask task, BitmapDrawable logo) {
    }
}
