package com.google.firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.l1;

/**
 * Single-method callback taking a baseResponse and a com.google.firebase.auth.q user.
 */
public interface s0 {

    void a(l1 baseResponse, com.google.firebase.auth.q user);
}
