/*
 * Extends LinkedList and keeps a process-wide AtomicReference slot for an a cleaner. The cleaner
 * holds a concurrent set of d instances and schedules itself on the shared executor from
 * com.datadog.exec. close() runs the same pass at once. The singleton b.a is the key that the
 * weak-reference task picks up.
 */
package com.datadog.opentracing;

import java.util.concurrent.ConcurrentHashMap;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class d extends LinkedList {
    public static final AtomicReference<a> b = new AtomicReference<>();

    @Override
    public final void addFirst(Object o) {
        super.addFirst((com.datadog.opentracing.a) o);
        throw null;
    }

    @Override
    public final int size() {
        throw null;
    }

    public static final class a implements Runnable, Closeable {
        /**
         * Backed by ConcurrentHashMap, so the set can be iterated while other threads add or
         * remove entries.
         */
        public final Set<d> b = Collections.newSetFromMap(new ConcurrentHashMap<>());

        public a() {
            com.datadog.exec.a executor = com.datadog.exec.a.c;
            TimeUnit unit = TimeUnit.SECONDS;
            // Nothing is scheduled once the shared executor is shut down. A
            // RejectedExecutionException during scheduling is ignored, which leaves the cleaner
            // unscheduled.
            if (!executor.isShutdown()) {
                try {
                    new WeakReference<>(this);
                    // Runs this cleaner every second for as long as it stays reachable.
                    executor.b_5.scheduleAtFixedRate(new com.datadog.exec.a.a_2<>(this), 0L, 1L, unit);
                } catch (RejectedExecutionException ignored) {
                }
            }
        }

        @Override
        public final void close() {
            this.run();
        }

        @Override
        public final void run() {
            Iterator<d> iterator = this.b.iterator();
            // An empty set ends the pass without taking any lock.
            if (!iterator.hasNext()) {
                return;
            }
            synchronized (iterator.next()) {
                throw null;
            }
        }
    }

    public static final class b implements com.datadog.exec.a.c<a> {
        public static final b a = new b();
    }
}
