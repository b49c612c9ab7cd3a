/*
 * Handler on a given Looper. The second constructor installs i1 as its callback, which sees
 * messages before handleMessage does.
 */
package com.google.android.gms.internal.common;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.internal.i1;

public class d extends Handler {

    public d(Looper looper) {
        super(looper);
    }

    public d(Looper looper, i1 callback) {
        super(looper, callback);
    }
}
