/*
 * Shared singleton that creates KeyPairGenerator instances by algorithm name and wraps qd
 * primitives in q6.
 */
package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.Provider;

public final class vi implements yi, nc {
    public static final vi b = new vi();

    @Override
    public Object a(String algorithm, Provider provider) throws GeneralSecurityException {
        // A null provider means the default provider search. Otherwise the lookup is tied to that
        // provider.
        return provider == null ? KeyPairGenerator.getInstance(algorithm) : KeyPairGenerator.getInstance(algorithm, provider);
    }

    @Override
    public Object d(wi primitive) {
        // The cast fails with ClassCastException when the primitive is not a qd.
        return new q6((qd) primitive);
    }
}
