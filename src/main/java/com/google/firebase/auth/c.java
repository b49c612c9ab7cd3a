/*
 * Declares a single method, J0, which returns an internal c1.
 */
package com.google.firebase.auth;

public interface c extends com.google.android.gms.common.internal.safeparcel.c {
    com.google.firebase.auth.internal.c1 J0();
}
