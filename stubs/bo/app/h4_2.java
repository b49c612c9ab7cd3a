package bo.app;

import android.util.Log;

/**
 * Stand-in for an Appboy 1.x internal (not served) under its R8 name: the success and failure
 * handlers of s1_2's task; there is no Appboy server here, so a success records nothing and a
 * failure is logged.
 */
public final class h4_2 {
    private h4_2() {
    }

    public static void a(s1_2 task, Void result) {
    }

    public static void a(s1_2 task, Exception failure) {
        Log.w("Appboy", "Appboy task failed", failure);
    }
}
