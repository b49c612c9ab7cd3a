/*
 * Presents one single-thread scheduled executor as an ExecutorService, shared through the static
 * instance c. Every lifecycle call and execute forwards to b_5. A shutdown hook added in the
 * constructor stops that executor when the JVM exits. a_2 holds a repeating task's target only
 * weakly, so the task can cancel the future stored in d_3 once the target is collected.
 */
package com.datadog.exec;

import com.datadog.opentracing.d;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class a extends AbstractExecutorService {
    public static final a c = new a();
    /**
     * Threads come from the factory com.datadog.exec.b.a, and with a single thread the tasks run
     * one at a time.
     */
    public final ScheduledExecutorService b_5 = Executors.newSingleThreadScheduledExecutor(com.datadog.exec.b.a);

    public a() {
        // addShutdownHook throws IllegalStateException once the JVM is already shutting down. In
        // that case the executor simply gets no hook.
        try {
            Runtime.getRuntime().addShutdownHook(new b(this.b_5));
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public final boolean isShutdown() {
        return this.b_5.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.b_5.isTerminated();
    }

    @Override
    public final void shutdown() {
        this.b_5.shutdown();
    }

    @Override
    public final List<Runnable> shutdownNow() {
        return this.b_5.shutdownNow();
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return this.b_5.awaitTermination(timeout, unit);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.b_5.execute(runnable);
    }

    public static final class b extends Thread {
        public final ScheduledExecutorService b;

        public b(ScheduledExecutorService executor) {
            super("dd-exec-shutdown-hook");
            this.b = executor;
        }

        @Override
        public final void run() {
            this.b.shutdown();

            try {
                // Waits up to five seconds for running and queued tasks. If they are still going,
                // or the wait is interrupted, shutdownNow drops whatever remains.
                if (!this.b.awaitTermination(5L, TimeUnit.SECONDS)) {
                    this.b.shutdownNow();
                }
            } catch (InterruptedException e) {
                this.b.shutdownNow();
            }
        }
    }

    // Runs its task only while the weakly held target is still reachable.
    public static final class a_2<T> implements Runnable {
        public volatile ScheduledFuture<?> d_3;
        public final WeakReference<T> b_5;
        public final c<T> c;

        public a_2(Object target) {
            // The cast picks the nested class d.b, since d also has a field named b.
            d.b key = ((d.b) null).a;
            this.d_3 = null;
            this.b_5 = new WeakReference<>((T) target);
            this.c = (c<T>) key;
        }

        @Override
        public final void run() {
            // Only a weak reference is held, so this task on its own does not keep the target
            // reachable.
            T target = this.b_5.get();
            if (target != null) {
                ((d.a) target).run();
            } else if (this.d_3 != null) {
                // cancel(false) lets a run already in progress finish but stops any further
                // repetitions.
                this.d_3.cancel(false);
            }
        }
    }

    public interface c<T> {
    }
}
