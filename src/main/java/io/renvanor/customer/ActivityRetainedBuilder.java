package io.renvanor.customer;

public final class ActivityRetainedBuilder {
  public final CustomerAppComponent singletonComponent;

  /**
   * Holds only the app-wide component, which is the sole parent needed.
   */
  public ActivityRetainedBuilder(CustomerAppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }
}
