package com.optimizely.ab.android.shared;

import android.content.Context;

import androidx.work.impl.k;
import androidx.work.impl.model.o;
import androidx.work.j;
import androidx.work.l;
import androidx.work.m;
import androidx.work.n;
import androidx.work.q;

import com.optimizely.ab.android.event_handler.EventWorker;

import java.util.AbstractMap;
import java.util.concurrent.TimeUnit;

public final class WorkScheduler {

    /**
     * Schedule a PeriodicWorkRequest
     *
     * @param context activity or application context
     * @param tag work tag
     * @param inputData associated input data.
     * @param intervalMinutes interval time in minutes, at least 15
     */
    public static void scheduleUniqueWork(final Context context, final String tag,
                                          final androidx.work.e inputData,
                                          long intervalMinutes) {
        k workManager = k.b(context);

        // Cancel any work with the provided tag
        androidx.work.impl.utils.b cancelWork = new androidx.work.impl.utils.b(workManager, tag);
        ((androidx.work.impl.utils.taskexecutor.b) workManager.d_3).a(cancelWork);

        // Values below 15 are raised to 15, so 5 becomes 15 while 30 stays 30. WorkManager does
        // not repeat periodic work more often than every 15 minutes.
        long interval = 15;
        if (intervalMinutes > 15) {
            interval = intervalMinutes;
        }

        q.a builder = new n.a(interval, TimeUnit.MINUTES);
        builder.d.add(tag);
        builder.c.e_3 = inputData;
        q.a requestBuilder = builder.d(interval, TimeUnit.MINUTES);
        androidx.work.c.a constraintsBuilder = new androidx.work.c.a();
        // The work runs only while a network connection is available.
        constraintsBuilder.a = androidx.work.k.CONNECTED;
        androidx.work.c constraints = new androidx.work.c(constraintsBuilder);
        requestBuilder.c.j_2 = constraints;
        requestBuilder.c();
        q request = requestBuilder.a();
        m operations = k.b(context).a(request);
        new AbstractMap.SimpleEntry<>(request, operations);
    }

    /**
     * Schedule a one-time WorkRequest for the EventWorker
     *
     * @param context activity or application context
     * @param inputData associated input data.
     * @param retryBackoffInterval backoff delay in milliseconds, used only when positive
     */
    public static void scheduleEventWork(final Context context,
                                         final androidx.work.e inputData,
                                         Long retryBackoffInterval) {

        String tag = "EventWorker";

        q.a requestBuilder = new l.a(EventWorker.class);
        requestBuilder.c.e_3 = inputData;
        requestBuilder.d.add(tag);
        androidx.work.c.a constraintsBuilder = new androidx.work.c.a();
        constraintsBuilder.a = androidx.work.k.CONNECTED;
        androidx.work.c constraints = new androidx.work.c(constraintsBuilder);
        requestBuilder.c.j_2 = constraints;

        // A null value throws NullPointerException on unboxing. Zero or a negative value keeps the
        // default backoff.
        if (retryBackoffInterval > 0L) {
            long backoffInterval = retryBackoffInterval;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            requestBuilder.a = true;
            o workSpec = requestBuilder.c;
            workSpec.l = 2;
            long backoffMillis = unit.toMillis(backoffInterval);
            // Clamp the backoff delay between 10 seconds and 5 hours
            if (backoffMillis > 18000000L) {
                j.c().f(o.s, "Backoff delay duration exceeds maximum value");
                backoffMillis = 18000000L;
            }
            if (backoffMillis < 10000L) {
                j.c().f(o.s, "Backoff delay duration less than minimum value");
                backoffMillis = 10000L;
            }
            // For example, 2000 ms is stored as 10000, while 60000 is kept as given.
            workSpec.m = backoffMillis;
        }

        q request = requestBuilder.a();
        m operations = k.b(context).a(request);
        new AbstractMap.SimpleEntry<>(request, operations);
    }
}
