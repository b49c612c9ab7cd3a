/*
 * Dispatches on the id given at construction: 0 calls c.a(), 1 reloads the aam rules from fetched
 * settings, and any other id runs e.a_7.a(). Each Facebook branch first asks the crash shield
 * about its class and skips the work when the shield returns true. Any Throwable in a branch is
 * passed to the shield and does not reach the caller.
 */
package com.datadog.android;

import android.content.Context;

import com.facebook.appevents.iap.e;
import com.facebook.internal.q;
import com.facebook.internal.r;
import com.facebook.x;

import org.json.JSONException;
import org.json.JSONObject;

// Runs one of several background tasks, chosen by the id passed at construction.
public final class b implements Runnable {
    public final int b;

    public b(int id) {
        this.b = id;
    }

    @Override
    public final void run() {
        switch (this.b) {
        case 0:
            c.a();
            break;
        case 1:
            com.facebook.appevents.aam.a aam = com.facebook.appevents.aam.a.a;
            if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.aam.a.class)) {
                try {
                    Context context = x.a();
                    com.facebook.internal.a current = com.facebook.internal.a.f;
                    com.facebook.internal.a identifiers = com.facebook.internal.a.a_2.a(context);
                    // The flag becomes 1 only when identifiers were found and their e field is
                    // true. Null identifiers leave it 0, so the rules are reloaded.
                    int flag = 0;
                    if (identifiers != null) {
                        flag = 0;
                        if (identifiers.e) {
                            flag = 1;
                        }
                    }

                    if (flag == 0) {
                        aam = com.facebook.appevents.aam.a.a;
                        if (!com.facebook.internal.instrument.crashshield.a.b(aam)) {
                            try {
                                r settingsManager = r.a_7;
                                // Looks up the settings q for x.b(). A null result or a null k
                                // field skips the reload and leaves the rules as they were.
                                q settings = r.f(x.b(), false);
                                if (settings != null) {
                                    String json = settings.k;
                                    if (json != null) {
                                        try {
                                            // The collection from c.a() is cleared before the JSON
                                            // is parsed, so malformed JSON leaves it empty rather
                                            // than still holding the old entries.
                                            com.facebook.appevents.aam.c.a().clear();
                                            com.facebook.appevents.aam.c.a.a(new JSONObject(json));
                                        } catch (JSONException ignored) {
                                        }
                                    }
                                }
                            } catch (Throwable throwable) {
                                com.facebook.internal.instrument.crashshield.a.a(aam, throwable);
                            }
                        }

                        // Set even when the inner block failed, because its exceptions go to the
                        // shield. It stays unset when the identifiers' e field is true.
                        com.facebook.appevents.aam.a.b = true;
                    }
                } catch (Throwable throwable) {
                    com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.aam.a.class, throwable);
                }
            }
            break;
        default:
            e iap = e.a_7;
            if (!com.facebook.internal.instrument.crashshield.a.b(e.class)) {
                try {
                    e.a_7.a();
                } catch (Throwable throwable) {
                    com.facebook.internal.instrument.crashshield.a.a(e.class, throwable);
                }
            }
        }
    }
}
