/*
 * Lets one handler run per 500 ms window; because lastClickTime is static, every subclass instance
 * on every view shares that single window.
 */
package app.productlist2;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    public static long lastClickTime = 0;

    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (lastClickTime == 0 || (currentTime - lastClickTime >= 500)) { // ignore clicks within 500 ms of the last handled one
            onDebouncedClick(v);
            // Read again after the handler, so a slow handler pushes the window's start to its
            // end.
            lastClickTime = System.currentTimeMillis();
        }
    }

    public abstract void onDebouncedClick(View v);
}
