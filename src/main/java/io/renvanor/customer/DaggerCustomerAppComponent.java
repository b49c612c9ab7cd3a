/*
 * Hands out a Builder that must be given an ApplicationContextModule before build creates the
 * CustomerAppComponent around that module.
 */
package io.renvanor.customer;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

/**
 * Builds the app-wide component from the application context.
 */
public final class DaggerCustomerAppComponent {
  private DaggerCustomerAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null module is rejected here, so the builder only ever stores a real one and returns
      // itself for chaining.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public CustomerAppComponent build() {
      // Fails when applicationContextModule was never called, because the field then stays null.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new CustomerAppComponent(applicationContextModule);
    }
  }
}
