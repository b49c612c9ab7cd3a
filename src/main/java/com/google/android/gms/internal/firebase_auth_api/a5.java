/*
 * Process-wide cache, reached through the singleton c, that maps a message class to its d5 schema.
 * On a miss, a asks the l4 factory for the class's q4 info and builds either a w4 or a v4 schema
 * from it. It picks the t3 or the non-t3 set of helpers according to the class's supertype.
 * Schemas built at the same time by different threads are reconciled through putIfAbsent.
 */
package com.google.android.gms.internal.firebase_auth_api;

import java.util.concurrent.ConcurrentHashMap;

import java.nio.charset.Charset;

public final class a5 {
    public static final a5 c = new a5();
    public final l4 a;
    public final ConcurrentHashMap b = new ConcurrentHashMap();

    public a5() {
        this.a = new l4();
    }

    // Returns the cached schema for a message class, building and caching it on first use
    public final d5 a(Class messageType) {
        s4 defaultInstance;
        Charset charset = x3.a;
        // A null class skips the whole lookup and ends in NullPointerException.
        if (messageType != null) {
            d5 schema = (d5) this.b.get(messageType);
            // On a cache hit, later calls for a class return the stored schema without rebuilding
            // it.
            if (schema != null) {
                return schema;
            }
            l4 schemaFactory = this.a;
            Class<?> messageClass = messageType;
            Class generatedMessageClass = e5.a;
            // Accepts subclasses of t3, subclasses of e5.a, and any class at all when e5.a is
            // null. Every other class gets IllegalArgumentException.
            if (t3.class.isAssignableFrom(messageClass) || generatedMessageClass == null || generatedMessageClass.isAssignableFrom(messageClass)) {
                boolean syntaxIsOne;
                q4 info = schemaFactory.a.zzb(messageType);
                // When info.zzb() is true, the schema is a w4 around info's default instance;
                // otherwise v4.A builds one from info.
                if (info.zzb()) {
                    if (t3.class.isAssignableFrom(messageType)) {
                        q5 liteFieldSchema = e5.d;
                        i3 liteExtensions = k3.a;
                        defaultInstance = info.zza();
                        schema = new w4(liteFieldSchema, liteExtensions, defaultInstance);
                    } else {
                        o5 fullFieldSchema = e5.b;
                        h3 fullExtensions = k3.b;
                        // When k3.b is null, the non-t3 path throws IllegalStateException instead
                        // of building a schema without it.
                        if (fullExtensions != null) {
                            defaultInstance = info.zza();
                            schema = new w4(fullFieldSchema, fullExtensions, defaultInstance);
                        } else {
                            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                        }
                    }
                } else if (t3.class.isAssignableFrom(messageType)) {
                    if (info.zzc() == 1) {
                        syntaxIsOne = true;
                    } else {
                        syntaxIsOne = false;
                    }
                    // Extensions reach v4.A only when info.zzc() returns 1; any other value passes
                    // null.
                    if (syntaxIsOne) {
                        int ignoredFirst = y4.a;
                        g4 liteListSchema = h4.b;
                        q5 liteFieldSchema = e5.d;
                        i3 liteExtensions = k3.a;
                        int ignoredSecond = p4.a;
                        schema = v4.A(info, liteListSchema, liteFieldSchema, liteExtensions);
                    } else {
                        int ignoredFirst = y4.a;
                        g4 liteListSchema = h4.b;
                        q5 liteFieldSchema = e5.d;
                        int ignoredSecond = p4.a;
                        schema = v4.A(info, liteListSchema, liteFieldSchema, null);
                    }
                } else {
                    if (info.zzc() == 1) {
                        syntaxIsOne = true;
                    } else {
                        syntaxIsOne = false;
                    }
                    if (syntaxIsOne) {
                        int ignoredFirst = y4.a;
                        e4 fullListSchema = h4.a;
                        o5 fullFieldSchema = e5.b;
                        h3 fullExtensions = k3.b;
                        if (fullExtensions != null) {
                            int ignoredSecond = p4.a;
                            schema = v4.A(info, fullListSchema, fullFieldSchema, fullExtensions);
                        } else {
                            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                        }
                    } else {
                        int ignoredFirst = y4.a;
                        e4 fullListSchema = h4.a;
                        // Only this last case uses e5.c instead of e5.b.
                        o5 alternateFieldSchema = e5.c;
                        int ignoredSecond = p4.a;
                        schema = v4.A(info, fullListSchema, alternateFieldSchema, null);
                    }
                }
            } else {
                throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
            }
            // Two threads that miss at the same time may both build a schema. putIfAbsent keeps
            // the first one stored and both threads return it, so every caller sees a single
            // instance per class.
            d5 existing = (d5) this.b.putIfAbsent(messageType, schema);
            return existing != null ? existing : schema;
        }
        throw new NullPointerException("messageType");
    }
}
