/*
 * Runnable whose constructor argument picks one of three actions when run. Kind 0 calls c.a().
 * Kind 1 hands the current h.c_3 to i.a and then replaces it with a new
 * androidx.compose.ui.graphics.r(2). Any other kind sets the integrity.a flags. Kind 1 and the
 * default run their bodies only when crashshield.a.b returns false for the guarded class, and any
 * Throwable goes to crashshield.a.a instead of escaping.
 */
package com.facebook.appevents;

import com.facebook.x;

public final class b implements Runnable {
    public final int b;

    public b(int kind) {
        this.b = kind;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0: {
                c.a();
                return;
            }
            case 1: {
                String schedulerClassName = h.a_7;
                if (!com.facebook.internal.instrument.crashshield.a.b(h.class)) {
                    try {
                        int storeValue = i.a_7;
                        // i.a receives the previous h.c_3; swapping these two lines would pass the
                        // fresh instance instead.
                        i.a(h.c_3);
                        h.c_3 = new androidx.compose.ui.graphics.r(2);
                    } catch (Throwable th) {
                        com.facebook.internal.instrument.crashshield.a.a(h.class, th);
                    }
                }
                return;
            }
            default: {
                com.facebook.appevents.ml.d mlInstance = com.facebook.appevents.ml.d.a_7;
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.ml.d.class)) {
                    try {
                        com.facebook.appevents.integrity.a integrityInstance = com.facebook.appevents.integrity.a.a_7;
                        if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.integrity.a.class)) {
                            try {
                                // Set before the p.b lookup, so b stays true even when the lookup
                                // throws and c keeps its old value.
                                com.facebook.appevents.integrity.a.b = true;
                                com.facebook.internal.p featureInstance = com.facebook.internal.p.a;
                                com.facebook.appevents.integrity.a.c = com.facebook.internal.p.b("FBSDKFeatureIntegritySample", x.b(), false);
                            } catch (Throwable th2) {
                                com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.integrity.a.class, th2);
                            }
                        }
                    } catch (Throwable th3) {
                        com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.ml.d.class, th3);
                    }
                }
                return;
            }
        }
    }
}
