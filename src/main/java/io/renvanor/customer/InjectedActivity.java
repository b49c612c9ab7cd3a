/*
 * Base activity that lazily creates its Hilt ActivityComponentManager and registers a listener
 * that injects the activity once its context is available. The same component also supplies the
 * default ViewModel factory.
 */
package io.renvanor.customer;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class InjectedActivity extends FragmentActivity
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked null check in generatedComponent sees a fully built manager that
     * another thread published.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectedActivity() {
        addOnContextAvailableListener(new ActivityInjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the factory returned by the superclass in Hilt's activity-level factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
