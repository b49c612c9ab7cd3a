/*
 * Creates java.security.Signature instances by algorithm name through the JCA lookup.
 */
package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Signature;

public final class vc implements wc, yi {
    @Override
    public final Object a(String algorithm, Provider provider) throws GeneralSecurityException {
        // A null provider means the default provider search. Otherwise the lookup is tied to the
        // given provider.
        return provider == null ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, provider);
    }
}
