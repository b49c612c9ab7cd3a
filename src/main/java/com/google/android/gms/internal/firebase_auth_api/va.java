/*
 * Builds Tink key templates for the ECIES AEAD HKDF private key type. The static block builds
 * three such templates and keeps only the first in a.
 */
package com.google.android.gms.internal.firebase_auth_api;

public final class va {
    public static final eh a;

    static {
        byte[] empty = new byte[0];
        eh template = t7.a;
        // Only this result is kept. The next two calls build templates from other inputs but throw
        // them away.
        a = a(3, template, 2, empty);
        a(4, template, 4, empty);
        a(3, t7.b, 2, empty);
    }

    /**
     * Builds the key format from the inside out: a jg from the given bytes, a yf wrapping the key
     * template, and a dg combining both with the format number. That dg goes into a bg, whose
     * serialized form becomes the template value, with the prefix type set on the template.
     */
    public static eh a(int format, eh keyTemplate, int prefixType, byte[] bytes) {
        q3 paramsBuilder = bg.t();
        q3 builder = jg.t();
        builder.g();
        jg.A((jg) builder.c);
        builder.g();
        jg.B((jg) builder.c);
        builder.g();
        // Copies a zero-length range starting at offset 0, so the bytes parameter adds nothing to
        // the jg.
        jg.x((jg) builder.c, u2.r(bytes, 0, 0));
        jg byteParams = (jg) builder.e();
        builder = yf.t();
        builder.g();
        yf.x((yf) builder.c, keyTemplate);
        yf templateParams = (yf) builder.e();
        builder = dg.u();
        builder.g();
        dg.y((dg) builder.c, byteParams);
        builder.g();
        dg.z((dg) builder.c, templateParams);
        builder.g();
        dg.B((dg) builder.c, format);
        dg combinedParams = (dg) builder.e();
        paramsBuilder.g();
        bg.x((bg) paramsBuilder.c, combinedParams);
        bg keyFormat = (bg) paramsBuilder.e();
        ch templateBuilder = eh.t();
        new qa();
        templateBuilder.j("type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey");
        templateBuilder.h(prefixType);
        templateBuilder.k(keyFormat.c());
        return (eh) templateBuilder.e();
    }
}
