/*
 * Declares the hook that InjectedApplication calls once to inject CustomerApp.
 */
package io.renvanor.customer;

public interface ApplicationInjector {
  void inject(CustomerApp app);
}
