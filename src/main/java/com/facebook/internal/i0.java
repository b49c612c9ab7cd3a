/*
 * Touch listener that requests focus for a view lacking it and always returns false, leaving the
 * touch unconsumed.
 */
package com.facebook.internal;

import android.view.MotionEvent;
import android.view.View;

public final class i0 implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (!view.hasFocus()) {
            view.requestFocus();
            return false;
        }
        return false;
    }
}
