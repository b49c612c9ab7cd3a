/*
 * Base application that owns the singleton component. A ComponentSupplier builds that component
 * through DaggerCustomerAppComponent with this application as context, and onCreate injects
 * CustomerApp from it once.
 */
package io.renvanor.customer;

import android.app.Application;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class InjectedApplication extends Application
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public boolean injected = false;

    public final ApplicationComponentManager componentManager =
        new ApplicationComponentManager(new ComponentSupplier() {
            @Override
            public Object get() {
                return DaggerCustomerAppComponent.builder()
                    .applicationContextModule(new ApplicationContextModule(InjectedApplication.this))
                    .build();
            }
        });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so members are set before the platform's onCreate
        // runs; the cast throws ClassCastException for any subclass other than CustomerApp.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).inject(((CustomerApp) this));
        }
        super.onCreate();
    }

}
