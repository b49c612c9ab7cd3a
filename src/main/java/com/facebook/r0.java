/*
 * Runnable that checks s0.g.a() and whether the settings from r.f(x.b(), false) have h set. When
 * both hold, it requests the auto_event_setup_enabled field for "app" using the advertiser id. It
 * stores the answer with the constructor's timestamp in s0.h and passes that to s0.a_7.j, then
 * sets s0.d to false.
 */
package com.facebook;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public final class r0 implements Runnable {
    public final long b;

    @Override
    public final void run() {
        long timestamp = b;
        if (!com.facebook.internal.instrument.crashshield.a.b(s0.class)) {
            try {
                if (s0.g.a()) {
                    com.facebook.internal.r settingsInstance = com.facebook.internal.r.a_7;
                    com.facebook.internal.q settings = com.facebook.internal.r.f(x.b(), false);
                    if (settings != null && settings.h) {
                        Context context = x.a();
                        com.facebook.internal.a identifiersInstance = com.facebook.internal.a.f;
                        com.facebook.internal.a identifiers = com.facebook.internal.a.a_2.a(context);
                        String advertiserId;
                        // A null identifiers object or a null id leaves advertiserId null, which
                        // skips the request entirely.
                        if (identifiers != null && identifiers.a() != null) {
                            advertiserId = identifiers.a();
                        } else {
                            advertiserId = null;
                        }
                        if (advertiserId != null) {
                            Bundle parameters = new Bundle();
                            parameters.putString("advertiser_id", advertiserId);
                            parameters.putString("fields", "auto_event_setup_enabled");
                            String requestTag = a0.j;
                            a0 request = a0.c.g(null, "app", null);
                            request.d_3 = parameters;
                            JSONObject jsonObject = request.c().b;
                            if (jsonObject != null) {
                                s0.a config = s0.h;
                                // A missing key yields false; a null response body leaves config
                                // untouched and j is not called.
                                config.c = jsonObject.optBoolean("auto_event_setup_enabled", false);
                                config.d = timestamp;
                                s0.a_7.j(config);
                            }
                        }
                    }
                }
                // Reached even when one of the checks above fails, but skipped when something
                // throws, since the catch goes straight to the crash handler.
                s0.d.set(false);
            } catch (Throwable th) {
                com.facebook.internal.instrument.crashshield.a.a(s0.class, th);
            }
        }
    }

    public r0(long timestamp) {
        b = timestamp;
    }
}
