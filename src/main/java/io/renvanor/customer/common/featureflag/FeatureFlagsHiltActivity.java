/*
 * Base activity that creates its Hilt ActivityComponentManager lazily, on the first
 * generatedComponent() call, and registers a listener at construction that injects once a context
 * is available. The default ViewModel factory is routed through Hilt's DefaultViewModelFactories,
 * wrapping the factory the superclass would return.
 */
package io.renvanor.customer.common.featureflag;

import androidx.lifecycle.ViewModelProvider;

public abstract class FeatureFlagsHiltActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public FeatureFlagsHiltActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so the listener is in place before a context arrives; it
        // reads and sets this activity's injected flag.
        this.addOnContextAvailableListener(new FeatureFlagsContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
