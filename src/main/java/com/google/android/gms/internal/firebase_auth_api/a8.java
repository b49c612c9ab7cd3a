/*
 * Handles three key types, selected by b: 0 covers the formats behind the AES-CTR-HMAC-SHA256
 * templates, 1 the AES-GCM ones, and any other value an envelope format that names a KEK URI and a
 * DEK template. d checks a parsed format, a makes a new key message from one, b parses serialized
 * format bytes, and c lists named templates.
 */
package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class a8 extends zb {

    /**
     * Values other than 0 and 1 take the envelope path in every method.
     */
    public final int b;

    public a8(Class keyClass, int variant) {
        super(keyClass);
        this.b = variant;
    }

    @Override
    public final s4 a(s4 format) throws GeneralSecurityException {
        switch (this.b) {
            case 0:
                ue ctrHmacFormat = (ue) format;
                new j8(0);
                // The AES-CTR part comes from i8.e applied to the format's w() sub-format.
                we aesCtrKey = i8.e(ctrHmacFormat.w());
                new td();
                pg hmacFormat = ctrHmacFormat.x();
                q3 hmacBuilder = ng.u();
                // Each setter call is preceded by g() on the builder, and e() builds the result,
                // in all three cases.
                hmacBuilder.g();
                ng.A((ng) hmacBuilder.c);
                rg hmacParams = hmacFormat.y();
                hmacBuilder.g();
                ng.B((ng) hmacBuilder.c, hmacParams);
                // The HMAC key holds the bytes that fj.a returns for hmacFormat.t(), copied whole
                // through u2.r.
                byte[] hmacKeyBytes = fj.a(hmacFormat.t());
                t2 hmacKeyValue = u2.r(hmacKeyBytes, 0, hmacKeyBytes.length);
                hmacBuilder.g();
                ng.C((ng) hmacBuilder.c, hmacKeyValue);
                ng hmacKey = (ng) hmacBuilder.e();
                q3 keyBuilder = re.u();
                keyBuilder.g();
                re.A((re) keyBuilder.c, aesCtrKey);
                keyBuilder.g();
                // The result combines the AES-CTR key from i8.e with this HMAC key, plus 0 set
                // through re.z.
                re.B((re) keyBuilder.c, hmacKey);
                keyBuilder.g();
                re.z((re) keyBuilder.c, 0);
                return (re) keyBuilder.e();
            case 1:
                kf gcmFormat = (kf) format;
                q3 gcmBuilder = if_.u();
                // Variant 1's key is just the fj.a bytes for gcmFormat.t(), wrapped by u2.r.
                byte[] gcmKeyBytes = fj.a(gcmFormat.t());
                t2 gcmKeyValue = u2.r(gcmKeyBytes, 0, gcmKeyBytes.length);
                gcmBuilder.g();
                if_.z((if_) gcmBuilder.c, gcmKeyValue);
                gcmBuilder.g();
                if_.y((if_) gcmBuilder.c);
                return (if_) gcmBuilder.e();
            default:
                wh envelopeFormat = (wh) format;
                q3 envelopeBuilder = uh.u();
                envelopeBuilder.g();
                // The envelope key stores the whole format as given; no key bytes are made here.
                uh.z((uh) envelopeBuilder.c, envelopeFormat);
                envelopeBuilder.g();
                uh.y((uh) envelopeBuilder.c);
                return (uh) envelopeBuilder.e();
        }
    }

    @Override
    public final s4 b(u2 serialized) throws z3 {
        switch (this.b) {
            case 0:
                return ue.v(serialized, g3.b);
            case 1:
                return kf.w(serialized, g3.b);
            default:
                return wh.w(serialized, g3.b);
        }
    }

    @Override
    public final Map c() {
        HashMap templates;
        switch (this.b) {
            case 0:
                templates = new HashMap();
                // AES256_CTR_HMAC_SHA256 passes 32 and 32 where the AES128 form passes 16 and 16.
                // Each _RAW name differs only in passing 3 instead of 1.
                templates.put("AES128_CTR_HMAC_SHA256", b8.i(16, 16, 1));
                templates.put("AES128_CTR_HMAC_SHA256_RAW", b8.i(16, 16, 3));
                templates.put("AES256_CTR_HMAC_SHA256", b8.i(32, 32, 1));
                templates.put("AES256_CTR_HMAC_SHA256_RAW", b8.i(32, 32, 3));
                return Collections.unmodifiableMap(templates);
            case 1:
                templates = new HashMap();
                templates.put("AES128_GCM", b8.h(16, 1));
                templates.put("AES128_GCM_RAW", b8.h(16, 3));
                templates.put("AES256_GCM", b8.h(32, 1));
                templates.put("AES256_GCM_RAW", b8.h(32, 3));
                return Collections.unmodifiableMap(templates);
            default:
                // Envelope formats offer no templates, so callers get an empty map.
                return Collections.emptyMap();
        }
    }

    @Override
    public final void d(s4 format) throws GeneralSecurityException {
        switch (this.b) {
            case 0:
                ue ctrHmacFormat = (ue) format;
                new j8(0).a();
                ye aesCtrFormat = ctrHmacFormat.w();
                // Variant 0 checks, in order: the AES-CTR key size with gj.b, an IV size from 12
                // to 16 inclusive (11 or 17 throw), an HMAC size of at least 16, and then the HMAC
                // parameters with td.j.
                gj.b(aesCtrFormat.t());
                af aesCtrParams = aesCtrFormat.y();
                if (aesCtrParams.t() < 12 || aesCtrParams.t() > 16) {
                    throw new GeneralSecurityException("invalid IV size");
                }
                new td();
                pg hmacFormat = ctrHmacFormat.x();
                if (hmacFormat.t() < 16) {
                    throw new GeneralSecurityException("key too short");
                }
                td.j(hmacFormat.y());
                gj.b(ctrHmacFormat.w().t());
                return;
            case 1:
                // Variant 1 checks only the key size, through gj.b.
                gj.b(((kf) format).t());
                return;
            default:
                wh envelopeFormat = (wh) format;
                // An empty x() or a false y() is rejected, and the error message links them to the
                // KEK URI and the DEK template.
                if (envelopeFormat.x().isEmpty() || !envelopeFormat.y()) {
                    throw new GeneralSecurityException("invalid key format: missing KEK URI or DEK template");
                }
                return;
        }
    }
}
