/*
 * Service-scope component that fills RenvanorMessagingService's members. Three of them come from
 * the shared singleton component, while dispatchers gets a newly constructed object on each
 * injection.
 */
package io.renvanor.customer;

import io.renvanor.customer.cloudmessaging.RenvanorMessagingService;

public final class MessagingServiceInjector extends MessagingServiceBase {
  public final CustomerAppComponent singletonComponent;

  public MessagingServiceInjector(CustomerAppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public final void injectService(RenvanorMessagingService instance) {
    instance.persistFcmTokenUseCase = CustomerAppComponent.cartDomain(singletonComponent);
    instance.dispatchers = new androidx.compose.foundation.text.selection.g();
    // Each get reads from a provider held on the singleton component.
    instance.dataNotificationRelay = singletonComponent.dataNotificationRelay.get();
    instance.customerServiceAuthenticator = singletonComponent.customerServiceDataSource.get();
  }
}
