package io.renvanor.customer;

import dagger.hilt.internal.GeneratedComponent;
import io.renvanor.customer.cloudmessaging.RenvanorMessagingServiceInjector;

/**
 * Requires an injectService method for RenvanorMessagingService.
 */
public abstract class MessagingServiceBase implements GeneratedComponent, RenvanorMessagingServiceInjector {
}
