package io.renvanor.customer.cloudmessaging;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Only RenvanorMessagingService may extend this: onCreate casts this to that type before
 * injecting.
 */
public abstract class HiltMessagingService extends FirebaseMessagingService implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public HiltMessagingService(){
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The flag is set first, so a later onCreate on the same instance does not inject again.
        // Injection runs before super.onCreate.
        if (!this.injected) {
            this.injected = true;
            ((MessagingServiceInjector) generatedComponent())
                    .injectService((RenvanorMessagingService) this);
        }
        super.onCreate();
    }
}
