package io.renvanor.customer;

public final class ServiceComponentBuilder {
  public final CustomerAppComponent singletonComponent;

  /**
   * Holds only the app-wide component used by services.
   */
  public ServiceComponentBuilder(CustomerAppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }
}
