/*
 * Runnable that passes each data field of its AppConfig to Checker.clear in a fixed order when
 * run.
 */
package app.settings;

import java.util.Objects;

import common.Checker;

public class CleanupRunnable implements Runnable {
    public final AppConfig config;

    @Override
    public void run() {
        Checker.clear(this.config.primaryData);
        Objects.requireNonNull(this.config);
        Checker.clear(null);
        Checker.clear(this.config.extraData);
        Checker.clear(this.config.cachedData);
        Checker.clear(this.config.pendingData);
        Checker.clear(this.config.receivedData);
        Checker.clear(this.config.sentData);
    }

    /**
     * Keeps the given config, which run dereferences later.
     */
    public CleanupRunnable(AppConfig config) {
        this.config = config;
    }
}
