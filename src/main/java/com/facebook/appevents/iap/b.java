/*
 * Runnable that, for kind 0, reads the in-app purchases for the context from x.a() and client d.i
 * and hands them to d.a with false. It then reads the "subs" purchases and hands those to d.a with
 * true. Any other kind only reads a static field.
 */
package com.facebook.appevents.iap;

import android.content.Context;

import com.facebook.x;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import java.util.ArrayList;

public final class b implements Runnable {
    public final int b;

    public b(int kind) {
        this.b = kind;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 0: {
                Context context = x.a();
                g purchaseReader = g.a_7;
                ArrayList<String> purchases = g.f(context, d.i);
                d.a(d.a_7, context, purchases, false);
                Object client = d.i;
                // Stays null when the guard skips the block or the block throws, and d.a is still
                // called with null and true.
                ArrayList<String> subscriptionPurchases = null;
                if (!com.facebook.internal.instrument.crashshield.a.b(g.class)) {
                    try {
                        g reader = g.a_7;
                        subscriptionPurchases = reader.a(reader.e(context, client, "subs"));
                    } catch (Throwable th) {
                        com.facebook.internal.instrument.crashshield.a.a(g.class, th);
                    }
                }
                d.a(d.a_7, context, subscriptionPurchases, true);
                return;
            }
            default: {
                int receiverValue = AlarmManagerSchedulerBroadcastReceiver.a_7;
                return;
            }
        }
    }
}
