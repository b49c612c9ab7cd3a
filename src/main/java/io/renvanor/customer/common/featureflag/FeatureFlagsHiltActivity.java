package io.renvanor.customer.common.featureflag;

import androidx.lifecycle.m0;

public abstract class FeatureFlagsHiltActivity extends androidx.appcompat.app.e implements dagger.hilt.internal.b {
    public volatile dagger.hilt.android.internal.managers.a componentManager;
    public final Object componentLock;
    public boolean injected;

    public FeatureFlagsHiltActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so the listener is in place before any context becomes
        // available.
        this.addOnContextAvailableListener(new FeatureFlagsContextListener(this));
    }

    @Override
    public final Object d() {
        // Same double-checked locking as in HiltMessagingService. The volatile field means an
        // unlocked first read sees a fully built manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a(this);
                }
            }
        }
        return this.componentManager.d();
    }

    @Override
    public final m0.b getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a.a(this, super.getDefaultViewModelProviderFactory());
    }
}
