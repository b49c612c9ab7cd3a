package io.renvanor.customer;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Requires an injectService method for RenvanorMessagingService.
 */
public abstract class MessagingServiceBase implements GeneratedComponent,
    dagger.hilt.android.components.ServiceComponent,
    io.renvanor.customer.cloudmessaging.MessagingServiceInjector {
}
