/*
 * Base for factories that turn a wc input into a wi, keeping a key format and fixing the b class
 * to uc.
 */
package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;

public abstract class vb {
    public final ij a;
    public final Class b;

    public vb(ij keyFormat) {
        this.a = keyFormat;
        this.b = uc.class;
    }

    public abstract wi a(wc input) throws GeneralSecurityException;
}
