/*
 * Handler on a caller-supplied Looper. The second constructor installs j as the callback, which
 * sees messages before handleMessage does.
 */
package com.google.android.gms.internal.cloudmessaging;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cloudmessaging.j;

public class b extends Handler {

    public b(Looper looper) {
        super(looper);
    }

    public b(Looper looper, j callback) {
        super(looper, callback);
    }
}
