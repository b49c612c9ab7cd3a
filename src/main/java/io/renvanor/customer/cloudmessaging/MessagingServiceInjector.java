/*
 * Injection target that HiltMessagingService casts its component to in onCreate, passing itself as
 * the service.
 */
package io.renvanor.customer.cloudmessaging;

public interface MessagingServiceInjector {
    void injectService(RenvanorMessagingService service);
}
