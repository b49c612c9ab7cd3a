package com.google.android.gms.internal.firebase_auth_api;

/**
 * Single-method contract that turns a b0 source and some text into an s.
 */
public interface w1 {
    s a(b0 source, CharSequence text);
}
