/*
 * A FirebaseAuth subclass that passes the app and both provider arguments unchanged to the parent
 * constructor.
 */
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseAuth;

public final class b1 extends FirebaseAuth {
    public b1(com.google.firebase.e app, com.google.firebase.inject.b provider, com.google.firebase.inject.b provider2) {
        super(app, provider, provider2);
    }
}
