package com.optimizely.ab.android.shared;

import android.content.Context;

/**
 * Holds a reference to a Context.
 */
public final class ContextHolder {

    /**
     * Not checked for null, and holders can reassign it directly.
     */
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
