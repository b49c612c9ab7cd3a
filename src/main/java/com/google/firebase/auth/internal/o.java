/*
 * Callback that receives a Status as its only method.
 */
package com.google.firebase.auth.internal;

import com.google.android.gms.common.api.Status;

public interface o {
    void b(Status status);
}
