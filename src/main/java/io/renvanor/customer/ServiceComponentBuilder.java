/*
 * Creates MessagingServiceInjector components over the shared singleton component, returning a new
 * one on every build.
 */
package io.renvanor.customer;

public final class ServiceComponentBuilder
    implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
  public final CustomerAppComponent singletonComponent;

  public ServiceComponentBuilder(CustomerAppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  /**
   * The service argument is ignored, so a built component does not depend on which service asked.
   */
  @Override
  public ServiceComponentBuilder service(android.app.Service service) {
    return this;
  }

  @Override
  public MessagingServiceInjector build() {
    return new MessagingServiceInjector(singletonComponent);
  }
}
