/*
 * Failure listener that, when a token refresh fails with a com.google.firebase.g exception,
 * reschedules the refresh on the m instance reached through a.d using a backoff delay. It updates
 * m's delay b and due time a, then posts m's d to m's c with postDelayed; any other exception type
 * is ignored.
 */
package com.google.firebase.auth.internal;

import com.google.android.gms.common.api.internal.j1;

public final class l implements com.google.android.gms.tasks.g {
    public final j1 a;

    public l(j1 refresher) {
        a = refresher;
    }

    @Override // com.google.android.gms.tasks.g
    public final void c(Exception exception) {
        com.google.android.gms.common.logging.a logger;
        if (exception instanceof com.google.firebase.g) {
            logger = m.e;
            logger.e("Failure to refresh token; scheduling refresh after failure");
            m tokenRefresher = (m) a.d;
            int currentDelay = (int) tokenRefresher.b;
            long newDelay;
            // Known delays double; 960 seconds stays, anything else restarts at 30 seconds
            if (currentDelay == 30 || currentDelay == 60 || currentDelay == 120 || currentDelay == 240 || currentDelay == 480) {
                long delay = tokenRefresher.b;
                newDelay = delay + delay;
            } else {
                newDelay = currentDelay != 960 ? 30L : 960L;
            }
            tokenRefresher.b = newDelay;
            long currentTimeMillis = System.currentTimeMillis();
            // With b at 60, the next refresh is due at now plus 60000 ms, since b holds seconds
            // and a holds milliseconds.
            tokenRefresher.a = tokenRefresher.b * 1000L + currentTimeMillis;
            logger = m.e;
            logger.e("Scheduling refresh for " + tokenRefresher.a);
            tokenRefresher.c.postDelayed(tokenRefresher.d, tokenRefresher.b * 1000L);
        }
    }
}
