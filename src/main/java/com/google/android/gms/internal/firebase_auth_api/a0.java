/*
 * Single-method callback that receives a com.google.firebase.auth.a0 value.
 */
package com.google.android.gms.internal.firebase_auth_api;

public interface a0 {

    void a(com.google.firebase.auth.a0 credential);
}
