package com.google.android.gms.internal.firebase_auth_api;

/**
 * Holds one string and passes it to any listener given to a().
 */
public final class w implements a0 {
    public final String a;

    public w(String value) {
        this.a = value;
    }

    @Override
    public final void a(com.google.firebase.auth.a0 listener) {
        listener.a(this.a);
    }
}
