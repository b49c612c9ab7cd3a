package com.google.firebase.auth.internal;

// Raised when the reCAPTCHA configuration cannot be fetched.
public final class a0 extends Exception {
    /**
     * Passes the message unchanged to Exception.
     */
    public a0(String str) {
        super(str);
    }
}
