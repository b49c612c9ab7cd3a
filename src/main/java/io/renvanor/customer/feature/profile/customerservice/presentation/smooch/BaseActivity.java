/*
 * Creates the component manager lazily with double-checked locking. The activity is injected the
 * first time a context becomes available, and the injected flag keeps that to once. View models
 * come from Hilt's activity factory, which wraps the default one.
 */
package io.renvanor.customer.feature.profile.customerservice.presentation.smooch;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt's base for CustomerServiceActivity: injects it through SmoochInjector once its context is
 * available, and builds its view models with the Hilt factory.
 */
public abstract class BaseActivity extends FragmentActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * volatile, so the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injectSmooch runs, so a repeated context callback skips injection.
     */
    public boolean injected = false;

    public BaseActivity() {
        // Registered in the constructor, so injection is done by the time a subclass's onCreate
        // returns from super.onCreate.
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((SmoochInjector) generatedComponent()).injectSmooch();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // final, so subclasses cannot replace the Hilt factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
