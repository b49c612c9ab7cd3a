/*
 * Extends the Status callback of o with a no-argument zza callback.
 */
package com.google.firebase.auth.internal;

public interface n extends o {
    void zza();
}
