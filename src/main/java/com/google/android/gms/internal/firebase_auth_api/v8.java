/*
 * Holds four untyped slots (b, c, d, e) that each constructor fills for a different role, so a
 * method works only on an instance built the matching way. The no-argument constructor makes a
 * parameter builder, where a() checks key size, variant, IV size and tag size and yields an x8.
 * The four-argument constructor makes an email/password request handler, where b() builds an r1
 * and zza() reports failures. The map constructor makes a lookup object, where c() reads lists by
 * key bytes and d() tests the container.
 */
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

public final class v8 implements g0 {
    public Object b;
    public Object c;
    public Object d;
    public Object e;

    /**
     * Checks the slots in a fixed order (key size, variant, IV size, tag size) and throws for the
     * first one that is null. Only the key size and the variant go into the result. The
     * no-argument constructor presets the variant to w8.d, so it is only missing if something
     * clears it.
     */
    public final x8 a() throws GeneralSecurityException {
        Integer keySize = (Integer) this.b;
        if (keySize == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        if (((w8) this.e) == null) {
            throw new GeneralSecurityException("Variant is not set");
        }
        if (((Integer) this.c) == null) {
            throw new GeneralSecurityException("IV size is not set");
        }
        if (((Integer) this.d) == null) {
            throw new GeneralSecurityException("Tag size is not set");
        }
        // IV and tag sizes are checked but not passed to the result
        ((Integer) this.c).intValue();
        ((Integer) this.d).intValue();
        return new x8(keySize, (w8) this.e);
    }

    /**
     * Needs the four-argument constructor, because it reads email from b, password from c, the
     * callback from d and the client from e. A null email or password is not set on the builder;
     * its name ("EMAIL" or "PASSWORD") is added to the builder's e list instead. The id token is
     * passed to q.g before use. The work then goes to o2.e, with an mj that carries the callback,
     * this handler, the request, the builder and the client.
     */
    @Override
    public final void b(p request) {
        String email;
        String password;
        l1 idpRequest = (l1) request;
        r1 idpRequestBuilder = new r1();
        String idToken = idpRequest.c;
        com.google.android.gms.common.internal.q.g(idToken);
        idpRequestBuilder.b = idToken;
        email = (String) this.b;
        if (email == null) {
            idpRequestBuilder.e.a().add("EMAIL");
        } else {
            idpRequestBuilder.c = email;
        }
        password = (String) this.c;
        if (password == null) {
            idpRequestBuilder.e.a().add("PASSWORD");
        } else {
            idpRequestBuilder.d = password;
        }
        oi authClient = (oi) this.e;
        e statusCallback = (e) this.d;
        com.google.android.gms.common.internal.q.j(statusCallback);
        ((o2) authClient.b).e(new b1(idpRequest.c), new mj(statusCallback, this, idpRequest, idpRequestBuilder, authClient));
    }

    /**
     * Turns the status string into a Status through k.a and passes it to the callback in d, so it
     * also needs the four-argument constructor.
     */
    @Override
    public final void zza(String status) {
        Status failure = com.google.firebase.auth.internal.k.a(status);
        ((e) this.d).c(failure);
    }

    /**
     * Lookup role: b holds the map that c() reads, and e holds the container that d() tests. The
     * entry and the class are only stored here.
     */
    public v8(ConcurrentMap map, k7 entry, ee container, Class type) {
        this.b = map;
        this.c = entry;
        this.d = type;
        this.e = container;
    }

    public v8() {
        this.b = null;
        this.c = null;
        this.d = null;
        this.e = w8.d;
    }

    public v8(oi authClient, String email, String password, e callback) {
        this.e = authClient;
        this.b = email;
        this.c = password;
        this.d = callback;
    }

    /**
     * Wraps the bytes in an l7 to form the map key. An absent key returns an empty list, never
     * null, so callers can iterate without checking.
     */
    public final List c(byte[] bytes) {
        List list = (List) ((ConcurrentMap) this.b).get(new l7(bytes));
        if (list != null) {
            return list;
        }
        return Collections.emptyList();
    }

    /**
     * Returns true when the container's a collection has at least one element.
     */
    public final boolean d() {
        if (((ee) this.e).a.isEmpty()) {
            return false;
        }
        return true;
    }
}
