/*
 * Runnable that takes the set from h.c_3.h() and returns early when it is null. Otherwise it
 * collects each entry's b value into a HashSet and calls r.f(id, true) once per distinct id.
 */
package com.facebook.appevents;

import java.util.HashSet;
import java.util.Set;

public final class k implements Runnable {
    @Override
    public final void run() {
        HashSet hashSet = new HashSet<>();
        String schedulerClassName = h.a_7;
        Set set = null;
        if (!com.facebook.internal.instrument.crashshield.a.b(h.class)) {
            try {
                set = h.c_3.h();
            } catch (Throwable th) {
                com.facebook.internal.instrument.crashshield.a.a(h.class, th);
            }
        }
        if (set == null) {
            return;
        }
        for (a entry : (Set<a>) set) {
            hashSet.add(entry.b);
        }
        // Because of the deduplication, two entries sharing one id produce a single r.f call.
        for (String id : (HashSet<String>) hashSet) {
            com.facebook.internal.r.f(id, true);
        }
    }
}
