// Stands in for com.datadog.exec.b, the Datadog tracer's thread factory (SDK piece the tree
// lacks): the shared factory a makes daemon threads named "dd-exec" that never keep the process alive.
package com.datadog.exec;

import java.util.concurrent.ThreadFactory;

public final class b implements ThreadFactory {
    public static final b a = new b();

    private b() {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "dd-exec");
        thread.setDaemon(true);
        return thread;
    }
}
